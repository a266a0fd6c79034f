/*
 * Lists devices that can be linked to an SN, lets the user tick several, and submits the ticked
 * uids. Taps flip entries in the adapter's chooseHaseMap and keep chooseNum in step. Confirm
 * copies the true keys into bindList before asking the presenter to link them, and success opens
 * the result screen. mLoadType is shared state: it is set before each fetch, and the presenter
 * reads it to decide paging, while here it picks the loading indicator and whether rows are
 * replaced or appended.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.chooseRelationDevice

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.fixedcode.adapter.ChooseRelationDeviceAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.activity_choose_relation_device.*

class ChooseRelationDeviceActivity: BaseActivity<ChooseRelationDeviceContract.View, ChooseRelationDevicePresenter>(), ChooseRelationDeviceContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var chooseRelationDeviceAdapter : ChooseRelationDeviceAdapter? = null
    private var loadMoreFooterView : LoadMoreFooterView? = null
    // Running count of ticked devices shown by setChooseNumView; it is adjusted on each tap, not
    // recounted from the map.
    private var chooseNum : Int = 0
    // 1首次加载  2下拉刷新  3加载更多
    private var mLoadType = 1

    // Uids of ticked devices, rebuilt on each confirm and read by the presenter through
    // getBindList.
    private val bindList = mutableListOf<String>()

    // Read from the incoming bundle and sent with both requests; a missing key becomes the text
    // "null" via toString.
    private var sn : String = ""

    override fun getChildPresent(): ChooseRelationDevicePresenter {
        return ChooseRelationDevicePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_choose_relation_device
    }

    override fun initView() {
        super.initView()
        loadMoreFooterView = mRvDevice.loadMoreFooterView as LoadMoreFooterView
        mRvDevice.layoutManager = LinearLayoutManager(this)
        chooseRelationDeviceAdapter = ChooseRelationDeviceAdapter()
        mRvDevice.iAdapter = chooseRelationDeviceAdapter
    }

    override fun initData() {
        super.initData()
        sn = mReceiverData?.getString("SN").toString()
        setChooseNumView()
        // mLoadType is still 1 here, so the presenter starts at page 1 and the full-screen dialog
        // is used.
        mPresenter?.deviceInfo(true)
    }

    override fun initListener() {
        super.initListener()
        mABC.leftIconView.setOnClickListener{
            finish()
        }
        mConfirm.setOnClickListener(this)
        chooseRelationDeviceAdapter?.setOnItemClickListener(this)
        mRvDevice.setOnRefreshListener(this)
        mRvDevice.setOnLoadMoreListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        try {
            // 列表前有两个头部视图
            val info = chooseRelationDeviceAdapter?.data?.get(position-2)
            val chooseHaseMap = chooseRelationDeviceAdapter?.chooseHaseMap
            // The count is changed before the map is flipped, so it reads the old state: a ticked
            // entry means this tap unticks it.
            if (chooseHaseMap?.get(info?.uid) == true) {
                chooseNum--
            } else {
                chooseNum++
            }
            setChooseNumView()
            // Absent or false becomes true, and true becomes false.
            chooseHaseMap?.put(info?.uid!!, chooseHaseMap[info.uid] != true)
            chooseRelationDeviceAdapter?.chooseHaseMap = chooseHaseMap!!
        } catch (e: Exception) {
        }
    }

    private fun setChooseNumView() {
        val pfFeeStr = "已选择 $chooseNum 件设备"
        val spannableStringBuilderPf = SpannableStringBuilder(pfFeeStr)
        val colorSpanPf = ForegroundColorSpan(Color.parseColor("#EF3C35")) //设置文字颜色
        // With chooseNum 12 the text "已选择 12 件设备" has 10 chars, so the span runs 4 to 6 and
        // colours only the number, whatever its digit count.
        spannableStringBuilderPf.setSpan(colorSpanPf, 4, pfFeeStr.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置部分颜色变化
        mTvChooseNum.text = spannableStringBuilderPf
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                // Cleared first so repeated confirms don't stack duplicates; keys mapped to false
                // drop out.
                bindList.clear()
                val chooseHaseMap = chooseRelationDeviceAdapter?.chooseHaseMap
                if (chooseHaseMap != null) {
                    for ((key, value) in chooseHaseMap) {
                        if (value) {
                            bindList.add(key)
                        }
                    }
                }
                mPresenter?.deviceInline(true)
            }
        }
    }

    override fun showEmpty() {

    }

    // Load-more appends; first load and refresh replace the rows and show the empty state when
    // none arrive.
    override fun deviceInfoSuccess(
        fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>,
        isEnd: Boolean
    ) {
        MultiStateUtils.toContent(mMSV)
        if (isEnd) {
            mRvDevice.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRvDevice.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        if(mLoadType != 3) {
            chooseRelationDeviceAdapter!!.setNewData(fixedCodeDeviceInfo)
            if(fixedCodeDeviceInfo.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            chooseRelationDeviceAdapter!!.addData(fixedCodeDeviceInfo)
        }
        chooseRelationDeviceAdapter?.notifyDataSetChanged()
    }

    override fun deviceInfoFail(msg: String) {
        showToast(msg)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun deviceInlineSuccess(deviceUnInline: DeviceInlineResponse.DeviceInline) {
        // The response is passed on in the outgoing bundle, and finish keeps back from returning
        // here.
        mDeliveryData?.putSerializable("deviceUnInline", deviceUnInline)
        NavigationManager.goToRelationResltActivity(this, mDeliveryData)
        finish()
    }

    override fun deviceInlineFail(msg: String) {
        showToast(msg)
    }

    // First load uses the dialog, refresh the pull spinner, load-more the footer;
    // closeLoadingDialog undoes the same one.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRvDevice?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRvDevice?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getBindList(): MutableList<String> {
        return bindList
    }

    override fun getSn(): String {
        return sn
    }

    override fun onRefresh() {
        // Type 2 makes the presenter restart at page 1 and makes deviceInfoSuccess replace the
        // list.
        mLoadType = 2
        mPresenter?.deviceInfo(true)
    }

    override fun onLoadMore() {
        // Type 3 keeps the presenter's page counter, already pointing at the next page, and
        // appends the result.
        mLoadType = 3
        mPresenter?.deviceInfo(true)
    }

}

/*
 * Lists the merchants bound to the user and acts on them, depending on the source string passed in
 * with certNum. For "points", tapping a row builds a parameter map for the ad SDK; otherwise a row
 * opens the merchant detail screen, and the check and unbind buttons are shown. The list is loaded
 * on every resume and on pull-to-refresh through OtherMerSelectPresenter, whose dealResult calls
 * the callbacks here. Unbinding needs two dialog confirmations and closes the host activity on
 * success.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherMerSelect

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.ConfirmUnbindDialog
import com.elrazo.hkshanghutong.dialog.MerUnBindDialog
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.merService.adapter.MerSelectAdapter
import kotlinx.android.synthetic.main.fragment_other_mer_select.*

class OtherMerSelectFragment(var certNum: String, var source: String) : BaseFragment<OtherMerSelectContract.View, OtherMerSelectPresenter>(), OtherMerSelectContract.View, BaseQuickAdapter.OnItemClickListener {
    // Created in initData; because initListener uses a safe call, the item click listener is
    // attached only if the adapter already exists.
    private var merSelectAdapter: MerSelectAdapter? = null
    override fun getChildPresent(): OtherMerSelectPresenter {
        return OtherMerSelectPresenter()
    }

    override fun getLayoutRes(): Int {

        return R.layout.fragment_other_mer_select
    }

    override fun onStart() {
        super.onStart()
    }

    override fun initData() {
        MultiStateUtils.toEmpty(mMSV)
        // Only the exact value "points" hides the check and unbind buttons; any other source shows
        // them.
        if (source == "points") {
            mTvCheckMer.visibility = View.GONE
            mTvUnBind.visibility = View.GONE
        } else {
            mTvCheckMer.visibility = View.VISIBLE
            mTvUnBind.visibility = View.VISIBLE
        }
        mRvMerSelect.layoutManager = LinearLayoutManager(activity)
        merSelectAdapter = MerSelectAdapter()
        mRvMerSelect.iAdapter = merSelectAdapter
    }

    override fun initListener() {
        super.initListener()
        mTvUnBind.setOnClickListener(this)
        merSelectAdapter?.onItemClickListener = this
        mTvCheckMer.setOnClickListener(this)
        // Pull-to-refresh reloads with the loading dialog, and closeLoadingDialog later stops the
        // refresh indicator.
        mRvMerSelect.setOnRefreshListener {
            mPresenter?.getBindMerList(true)
        }
    }


    override fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo) {
        // An empty list shows the empty state and leaves the adapter's earlier rows in place.
        if (it.list.size > 0) {
            MultiStateUtils.toContent(mMSV)
            merSelectAdapter?.setNewData(it.list)
            merSelectAdapter?.notifyDataSetChanged()
        } else {
            MultiStateUtils.toEmpty(mMSV)
        }

    }

    // A failure only shows a toast and leaves the current state view as it is.
    override fun getBindMerListFail(msg: String) {
        showToast(msg)
    }

    // The server message is ignored. A fixed toast is shown, then the host activity is finished.
    override fun unbindMerchantSuccess(msg: String) {
        showToast("解绑成功")
        activity?.finish()
    }

    override fun unbindMerchantFail(msg: String) {
        showToast(msg)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvCheckMer -> {
                // certNum is put into the shared delivery bundle as "idCardNum". If the bundle is
                // null, navigation still happens without it.
                mDeliveryData?.putString("idCardNum", certNum)
                NavigationManager.goToMerCheckActivity(activity, mDeliveryData)

            }
            R.id.mTvUnBind -> {
                // MerUnBindDialog's onUnBind opens ConfirmUnbindDialog, and only that dialog's
                // right button sends the unbind request. Cancel and the left button do nothing.
                MerUnBindDialog.show(activity!!, "", object : MerUnBindDialog.MerBindResultListener {
                    override fun onUnBind() {
                        ConfirmUnbindDialog.show(activity!!, "是否确认解除绑定", "放弃", "解绑", object : ConfirmUnbindDialog.ConfirmUnbindListener {
                            override fun onRight() {
                                mPresenter?.unbindMerchant()
                            }

                            override fun onLeft() {
                            }
                        })
                    }

                    override fun onCancle() {
                    }
                })
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item is read two slots below the clicked position, so a click at position 5 reads
        // data[3].
        val merList = adapter?.data?.get(position - 2) as BindMerListResponse.MerList
        if (source == "points") {
            val map = HashMap<String, Any>()
            // The platform maps to channelRevert: "mpos" gives "1", "saas" gives "2", "p4" gives
            // "3". Any other or null platform leaves channelRevert out of the map.
            if ("mpos".equals(merList.merPlatform))
                map["channelRevert"] = "1"
            else if ("saas".equals(merList.merPlatform))
                map["channelRevert"] = "2"
            else if ("p4".equals(merList.merPlatform))
                map["channelRevert"] = "3"
            // Null merchant fields are left out of the map, not stored as null values.
            merList.agentNum?.let { map["channelId"] = it }
            merList.merCode?.let { map["userId"] = it }
            merList.legalPhone?.let { map["phone"] = it }
            merList.merName?.let { map["userName"] = it }
            merList.mercIdNum?.let { map["idCard"] = it }
            merList.provinceName?.let { map["provinceName"] = it }
            merList.provinceNo?.let { map["provinceCode"] = it }
            MyApp.sdkcoller?.loadAndShowAd(activity, map)

        } else {
            // Outside points mode, the whole MerList item goes into the bundle for the detail
            // screen.
            mDeliveryData?.putSerializable("merList", merList)
            NavigationManager.goToMerDetailActivity(activity, mDeliveryData)

        }
    }

    override fun closeLoadingDialog() {
        super.closeLoadingDialog()
        // Each time the loading dialog closes, the pull-to-refresh indicator also stops.
        mRvMerSelect?.setRefreshing(false)
    }

    // initData sends no request, so this is also the first load; returning from the detail or
    // check screens reloads the list.
    override fun onResume() {
        super.onResume()
        println("回到 otherfragment")
        mPresenter?.getBindMerList(true)
    }
}

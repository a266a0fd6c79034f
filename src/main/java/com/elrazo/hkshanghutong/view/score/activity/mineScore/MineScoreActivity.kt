/*
 * Shows a score account total and a paged list of score detail records, and acts as the view for
 * MineScorePresenter. mLoadType records why a detail request was made (1 first or filtered load, 2
 * pull refresh, 3 load more). The presenter reads it to decide whether to restart at page one, and
 * the loading hooks read it to pick which indicator to show. mSearchType holds the filter chosen
 * in the popup and is sent with every detail request. Each successful detail page replaces or
 * appends rows, sets the footer from the last-page flag, then fetches the account again without a
 * loading indicator.
 */
package com.elrazo.hkshanghutong.view.score.activity.mineScore

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.score.adapter.MineScoreAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.zyyoona7.popup.EasyPopup
import kotlinx.android.synthetic.main.score_activity_mine_score.*

class MineScoreActivity : BackBaseActivity<MineScoreContract.View, MineScorePresenter>(), MineScoreContract.View, OnRefreshListener, OnLoadMoreListener {

    // Created in initAdapter, which initData runs; the success callback dereferences it with !!,
    // so detail responses must arrive after initData.
    private var adapter: MineScoreAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    // Reason for the current detail request: 1 initial or filter load, 2 pull refresh, 3 load
    // more. It is set before each request and left as is afterwards, so the presenter and the
    // loading hooks see the latest value.
    private var mLoadType = 1
    // Stops a second load-more request while one is still running. Only closeLoadingDialog sets it
    // back to true.
    private var isOpenLoadMore = true
    // Frozen amount from the latest account response, shown only in the freeze popup.
    private var mLocalFreezeScore = ""
    // Sent as the direction parameter; the filter popup clears it for all records or sets "0" or
    // "1".
    private var mSearchType = ""

    /**
     * 获取积分账户成功
     */
    override fun getScoreAccountSuccess(it: ScoreAccountResponse.AvailableScoreProductInfo) {
        // A null total shows as "0", the same text initData sets before the first response.
        mScore.text = it.totalAmt ?: "0"
        mLocalFreezeScore = it.freezeAmt ?: "0"
    }

    override fun getScoreAccountFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 获取积分详情
     */
    override fun getScoAccountDetailSuccess(it: ScoreAccountDetailResponse.ScoreAccountDetailInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Initial, filter and refresh loads replace the list, so an empty page switches to the
        // empty state; load more only appends.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.scoreAccountDetails)
            if (it.scoreAccountDetails.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.scoreAccountDetails)
        }
        // Re-reads the account after each detail page, so the total and frozen amount stay in step
        // with the list.
        mPresenter?.getScoreAccount(false)
    }

    override fun getScoAccountDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun getSearchType(): String {
        return mSearchType
    }

    /**
     * 加载类型
     */
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        // Type 3 keeps the presenter's page counter, which already points at the next page after
        // the last successful reply.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getScoAccountDetail(true)
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Type 2 makes the presenter restart at page one while keeping the current filter; unlike
        // load more, it has no in-flight guard.
        mLoadType = 2
        mPresenter?.getScoAccountDetail(true)
    }

    /**
     * 展示空
     */
    override fun showEmpty() {
        // Clears any rows from an earlier load so the list holds nothing once the empty state is
        // shown.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = MineScoreAdapter()
        mRV.iAdapter = adapter
    }

    override fun getLayoutID(): Int = R.layout.score_activity_mine_score

    override fun initData() {
        super.initData()
        //设置标题
        setActionBarCommonTitle("积分明细")
        initAdapter()
        mScore.text = "0"
        modifyStatusColor()
    }

    override fun initListener() {
        super.initListener()
        // Kept so the success and loading callbacks can set the footer status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mAll.setOnClickListener(this)
        mScoreAccount.setOnClickListener(this)
        // The first load runs with the type 1 default, so the base loading dialog is used.
        mPresenter?.getScoAccountDetail(true)
    }

    override fun getChildPresent(): MineScorePresenter {
        return MineScorePresenter()
    }

    /**
     * 展示loading状态
     */
    override fun showLoadingDialog() {
        // Picks the indicator from the load type: the base dialog, the refresh header, or the
        // load-more footer.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                if (null != mRV) {
                    mRV.isRefreshing = true
                }
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }

    }

    /**
     * 关闭loading状态
     */
    override fun closeLoadingDialog() {
        // Reset here for every load type, before the matching indicator is hidden.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                if (null != mRV) {
                    mRV.isRefreshing = false
                }
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mAll -> {
                // Each option in this filter popup sets the label, switches to type 1, stores the
                // direction, resets the presenter's page and reloads without a loading dialog.
                val circlePop = EasyPopup.create().setContentView(this, R.layout.score_layout_mine_score_all)
                        .setFocusAndOutsideEnable(true)
                        .setBackgroundDimEnable(true)
                        .setDimValue(0.4f)
                        .setDimColor(Color.BLACK)
                        .setDimView(mRootLL)
                        .setWidth(300)
                        .apply()
                circlePop.showAtAnchorView(mAll, 2, 4, 0, 20)
                val allTV = circlePop.findViewById<TextView>(R.id.mAllTv)
                val gainTv = circlePop.findViewById<TextView>(R.id.mObtain)
                val derateTv = circlePop.findViewById<TextView>(R.id.mMinus)
                allTV.setOnClickListener {
                    mTvALL.text = "全部"
                    mLoadType = 1
                    mSearchType = ""
                    mPresenter?.modifyPageIndex()
                    mPresenter?.getScoAccountDetail(false)
                    circlePop.dismiss()
                }
                gainTv.setOnClickListener {
                    mTvALL.text = "获取"
                    mLoadType = 1
                    mSearchType = "0"
                    mPresenter?.modifyPageIndex()
                    mPresenter?.getScoAccountDetail(false)
                    circlePop.dismiss()
                }
                derateTv.setOnClickListener {
                    mTvALL.text = "消减"
                    mLoadType = 1
                    mSearchType = "1"
                    mPresenter?.modifyPageIndex()
                    mPresenter?.getScoAccountDetail(false)
                    circlePop.dismiss()
                }
            }
            R.id.mScoreAccount -> {
                // Shows the frozen amount cached by the latest getScoreAccountSuccess in a popup
                // anchored to the account view.
                val easyPopup = EasyPopup.create().setContentView(this, R.layout.score_layout_mine_score_freeze)
                        .setFocusAndOutsideEnable(true)
                        .setBackgroundDimEnable(true)
                        .setDimValue(0.4f)
                        .setDimColor(Color.BLACK)
                        .setDimView(mRootLL)
                        .setWidth(400)
                        .apply()
                easyPopup.showAtAnchorView(mScoreAccount, 0, 2, 20, 0)
                easyPopup.findViewById<TextView>(R.id.mFreeze).text = mLocalFreezeScore + "分"
            }

        }
    }

    /**
     * 修改Theme颜色
     */
    override fun modifyStatusColor() {
        // Uses light, non-dark status bar icons on this screen.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(false)
                .init()
    }

}

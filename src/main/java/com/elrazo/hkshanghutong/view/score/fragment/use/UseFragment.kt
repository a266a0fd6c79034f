/*
 * Loads the points data when listeners are set up and again on refreshFragmentView. It shows one
 * of two validity texts based on the response's expiredFlag. Each outcome posts the same
 * refresh-finished event as the obtain page.
 */
package com.elrazo.hkshanghutong.view.score.fragment.use

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse
import com.elrazo.hkshanghutong.model.event.ScoreRefreshFragmentEvent
import kotlinx.android.synthetic.main.score_fragment_use.*

/**
 *   desc   : 我的积分Fragmen
 */
class UseFragment: LazyLoadFragment<UseContract.View, UsePresenter>(),
UseContract.View  {

    override fun getLayoutRes(): Int{
        return R.layout.score_fragment_use
    }

    override fun initListener() {
        super.initListener()
        mPresenter?.getScoActiveOemInfoList()
    }

    override fun getChildPresent() = UsePresenter()

    override fun getScoActiveOemInfoListSuccess(data: ScoActiveOemInfoListResponse.ScoActiveOemInfo) {

        // Only "0" and "1" change the text; any other value leaves mDate as it was.
        when(data.expiredFlag){

            "0" -> {
                mDate.setText("1:长期有效")
            }

            "1" -> {
                mDate.setText("1:积分有效期最长1年，即从获得积分开始至次年年底，逾期自动作废。例：2021年12月31日将清空，2021年度客户获得但未使用的积分。")
            }

        }

        sendRefreshFragmentViewEvent(true)
    }

    override fun getScoActiveOemInfoListFail(msg: String?) {
        sendRefreshFragmentViewEvent(true)
        showToast(msg)
    }

    fun refreshFragmentView(){
        mPresenter?.getScoActiveOemInfoList()
    }

    override fun sendRefreshFragmentViewEvent(isFinish: Boolean) {
        val event = ScoreRefreshFragmentEvent()
        // 积分页顶部刷新事件
        event.code = 1000018
        event.refreshFinish = isFinish
        sendEvent(event)
    }

    // Errors post the finished event too, as success and failure do.
    override fun exceptionHandlingLayout() {
        sendRefreshFragmentViewEvent(true)
    }

}

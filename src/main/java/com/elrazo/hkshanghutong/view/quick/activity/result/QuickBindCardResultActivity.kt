/*
 * Shows the finished step after a card is bound: the title bar is set on load, and tapping mSlNext
 * opens the quick-collect screen with mDeliveryData, then calls finish() so going back from that
 * screen does not return here.
 */
package com.elrazo.hkshanghutong.view.quick.activity.result

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.quick_activity_bind_card_result.*

 class QuickBindCardResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID(): Int {
        return R.layout.quick_activity_bind_card_result
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("完成")
    }

    override fun initListener() {
        super.initListener()
        mSlNext.setOnClickListener {
            NavigationManager.goToQuickCollectActivity(this, mDeliveryData)
            finish()
        }
    }

    // No presenter is supplied, because this screen sends no requests.
    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

}

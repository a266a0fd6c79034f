/*
 * Shows a guide screen that lists five drawables one under another in a vertical RecyclerView,
 * with WxImageAdapter drawing each entry. All setup happens in initView; the screen has no
 * presenter and loads nothing at runtime.
 */
package com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.view.merService.adapter.WxImageAdapter
import kotlinx.android.synthetic.main.activity_wx_guide.*

class WxGuideActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("新手引导")
        rvImage.layoutManager = LinearLayoutManager(this)
        val adapter = WxImageAdapter()
        // The order of this list is the order in which the images appear, from top to bottom.
        adapter.setNewData(arrayListOf(
                R.drawable.icon_wx_guide_1,
                R.drawable.icon_wx_guide_2,
                R.drawable.icon_wx_guide_3,
                R.drawable.icon_wx_guide_4,
                R.drawable.icon_wx_guide_5))
        rvImage.adapter = adapter

    }

    // No presenter is supplied; the screen only shows fixed resources.
    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int = R.layout.activity_wx_guide


}

/*
 * Shows the business tab. It sets the toolbar title, makes three layout rows clickable, and turns
 * each click into a NavigationManager jump that forwards mDeliveryData. BusinessPresenter is
 * created through getChildPresent and holds no logic, so all behaviour sits in the fragment's
 * overrides.
 */
package com.elrazo.hkshanghutong.view.business.fragment.business

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.utils.NavigationManager

class BusinessFragment : BaseFragment<BusinessContract.View, BusinessPresenter>(), BusinessContract.View, View.OnClickListener {

    override fun initData() {
        super.initData()
        // Uses the fragment's inflated view, so this runs only after the layout from getLayoutRes
        // exists.
        view!!.findViewById<TextView>(R.id.toolbar_title).text = "业务"
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<RelativeLayout>(R.id.mBrand).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mMachinery).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.mTradeOrder).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view, or any view id other than the three rows, falls through and does nothing.
        when (view?.id) {
            R.id.mBrand -> {
                NavigationManager.goToBrandActivity(activity, mDeliveryData)
            }
            R.id.mMachinery -> {
                // The machinery row opens the brand choice screen rather than the brand screen.
                NavigationManager.goToChoiceBrandActivity(activity, mDeliveryData)
            }
            R.id.mTradeOrder -> {
                //交易订单
                NavigationManager.goToTradeOrderActivity(activity, mDeliveryData)
            }
        }
    }

    override fun getChildPresent(): BusinessPresenter {
        return BusinessPresenter()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.colorTheme).fitsSystemWindows(true).statusBarDarkFont(true).init()
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_business
    }
}

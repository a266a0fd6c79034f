/*
 * Gives screens an action bar with a back button. When the layout holds an ActionBarCommon with id
 * mABC, its left icon finishes the activity, replacing the base Toolbar setup, and its title can
 * be set from code.
 */
package com.elrazo.hkshanghutong.base

import android.view.MenuItem
import android.view.View

import com.elrazo.hkshanghutong.R

import per.goweii.actionbarex.common.ActionBarCommon
import per.goweii.actionbarex.common.OnActionBarChildClickListener

abstract class BackBaseActivity<M : MvpView, T : BasePresenter<M>> : BaseActivity<M, T>() {


     protected override fun setupToolbar() {
         if (findViewById<ActionBarCommon>(R.id.mABC) != null) {
             findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener(object : OnActionBarChildClickListener {
                 override fun onClick(v: View) {
                     finish()
                 }
             })
         }
    }

    open fun onRightIconClick() {

    }
    /**
     * The layout must contain mABC, because the lookup result is used without a null check.
     */
    fun setActionBarCommonTitle(title: String?) {
        val actionBarCommon = findViewById<ActionBarCommon>(R.id.mABC)
        val titleTextView = actionBarCommon.titleTextView
        titleTextView.text = title

    }

    /**
     * The home item triggers onBackPressed, and the event is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Lets the user choose which server environment the app uses. The stored CURRENT_ENV value
 * preselects a radio button, and picking another one opens a confirmation dialog. Confirming saves
 * the new integer and exits the app through AppManager. The presenter is empty, so all of the
 * logic lives in this activity.
 */
package com.elrazo.hkshanghutong.view.user.activity.pwd

import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.SPUtils
import kotlinx.android.synthetic.main.user_activity_change_url.*

class ChangeUrlActivity :BaseActivity<ChangeUrlContract.View,ChangeUrlPresenter>(), ChangeUrlContract.View, RadioGroup.OnCheckedChangeListener {
    override fun getChildPresent(): ChangeUrlPresenter {
        return ChangeUrlPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.user_activity_change_url
    }

    override fun initView() {
        super.initView()
        // 1 dev, 2 uat, 3 prd, 4 local; anything else falls back to prd
        when(SPUtils.getIntValue(SPUtils.CURRENT_ENV)){
            2->{
                rb_uat.isChecked = true
            }
            1->{
                rb_dev.isChecked = true
            }
            4->{
                rb_xz.isChecked = true
            }
            3->{
                rb_prd.isChecked = true
            }
            else->{
                rb_prd.isChecked = true
            }
        }
        // The listener is registered only after the initial check, so preselecting the saved
        // environment does not open the confirmation dialog.
        radiogroup.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.rb_dev ->{
                showDialogBy("开发环境？",1)
            }
            R.id.rb_uat ->{
                showDialogBy("测试环境？",2)
            }
            R.id.rb_prd ->{
                showDialogBy("生产环境？",3)
            }
            R.id.rb_xz ->{
                showDialogBy("李明本地？",4)
            }
        }
    }
    // envUat is the integer written to CURRENT_ENV, using the same 1 to 4 codes that initView
    // reads. Cancelling saves nothing, although the radio button stays on the new choice.
    private fun showDialogBy(envName:String,envUat:Int){
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
            .setMessage("确定切换为${envName}")
            .setPositiveButton("确定") { _, _ ->
                doPositiveAction(envUat)
            }
            .setNegativeButton("取消") { _, _ ->

            }
        builder.create().show()
    }
    private fun doPositiveAction(env:Int){
        // The value is saved before the one-second pause and the exit, so the next time initView
        // runs it preselects this choice.
        SPUtils.setValue(SPUtils.CURRENT_ENV,env)
        Thread.sleep(1000)
        AppManager.AppExit(this)
    }
}

/*
 * Shows the success screen after a bind or photo-upload step. The title and message are picked
 * from the "BIND_CHARD_RESULT_TYPE" string in the received data, and the confirm button closes the
 * screen. There is no presenter, and the back key is ignored.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.result

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import kotlinx.android.synthetic.main.mine_activity_bind_result.*

class BindYhcResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID(): Int = R.layout.mine_activity_bind_result

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // "1", "2" and "0" each select a specific title and message. A null or any other value
        // falls through to the generic "完成！" case.
        val mType = getMReceiverData()?.getString("BIND_CHARD_RESULT_TYPE")

        when(mType){
            "1" -> {
                setActionBarCommonTitle("上传资质照片")
                mShowToast.text = "上传资质照片成功！"
            }

            "2" -> {
                setActionBarCommonTitle("变更资质照片")
                mShowToast.text = "变更资质照片成功！"
            }

            "0" -> {
                setActionBarCommonTitle("变更结算卡")
                mShowToast.text = "变更结算卡成功！"
            }

            else -> {
                setActionBarCommonTitle("实名绑卡")
                mShowToast.text = "完成！"
            }
        }
    }

    override fun onMultiClick(v: View) {
        when(v.id){
            // The id is matched against com.pos.fuyu.R rather than the R imported above.
            com.pos.fuyu.R.id.mConfirm -> {
                finish()
            }
        }
    }

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    // This empty override swallows the system back key, so this class closes itself only through
    // mConfirm.
    override fun onBackPressed() {

    }
}

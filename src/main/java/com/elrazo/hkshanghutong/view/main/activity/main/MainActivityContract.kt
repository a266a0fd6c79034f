/*
 * MainActivityContract defines the update-check contract between MainActivity and
 * MainActivityPresenter: the view supplies version and device strings and receives either the
 * success info or a failure message.
 */
package com.elrazo.hkshanghutong.view.main.activity.main

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.updateApp.UpdateAppResponse

interface MainActivityContract {
    /**
     * The getters are read by the presenter while it builds the request, so they run only while a
     * view is attached.
     */
    interface View:MvpView{
        /*构建版本号*/
        fun getBuildNbr(): String?
        /*当前应用版本*/
        fun getAppCurrVer(): String?
        /*设备型号*/
        fun getDevModel(): String?
        /*设备厂商*/
        fun getDevName(): String?
        /*操作系统版本*/
        fun getSystemVer(): String?
        /*检查成功*/
        fun UpdateAppResponseSuccess(info: UpdateAppResponse.UpdateAppResponseInfo)
        /*检查失败*/
        fun UpdateAppResponseFail(msg: String)
    }
    interface Presenter:MvpPresenter<View>{
        //检查版本更新
        fun checkAppPackage()
    }

}

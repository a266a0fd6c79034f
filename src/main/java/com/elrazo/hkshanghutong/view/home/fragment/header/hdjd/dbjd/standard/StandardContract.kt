/*
 * Defines the contract for a paged list of activated devices. The view supplies the code, date
 * range and load mode, and it receives a page, an empty state or an error message.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.standard

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse

interface StandardContract {
    interface View:MvpView{
        //获取激活码
        fun getActiveCode():String?
        //获取加载方式
        fun getLoadType():Int

        fun showEmpty()

        fun getStartTime():String?

        fun getEndTime():String?

        fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo,isTheEnd:Boolean)

        fun getActiveDeviceFail(msg:String?)
    }

    interface Presenter:MvpPresenter<View>{
        fun getActiveDevice(isShowLoading:Boolean)
    }
}

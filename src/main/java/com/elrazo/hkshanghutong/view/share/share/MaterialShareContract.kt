/*
 * Declares the MVP contract for the material sharing screen, which makes three separate requests:
 * the material list, a code URL and office info. Each request has a success callback that carries
 * its parsed info and a failure callback that carries a message. For the code URL, that message
 * may be null.
 */
package com.elrazo.hkshanghutong.view.share.share

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

/**
 * @desc 获取物料契约类
 */
interface MaterialShareContract {

    interface View : MvpView{
        fun shareMouldSuccess(it : ShareMouldResponse.ShareMouldInfo)
        fun shareMouldFail(msg : String)
        fun getdevelopCodeUrlSuccess(developCodeUrlInfo : DevelopCodeUrlResponse.DevelopCodeUrlInfo)
        fun getdevelopCodeUrlFail(msg : String?)
        fun officeInfoSuccess(it : OfficeInfoResponse.OfficeInfo)
        fun officeInfoFail(msg : String)
    }

    interface Presenter : MvpPresenter<View>{
        fun shareMould()
        fun getdevelopCodeUrl()
        fun officeInfo()
    }

}

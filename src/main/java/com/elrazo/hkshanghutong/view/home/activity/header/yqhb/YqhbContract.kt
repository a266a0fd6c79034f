/*
 * Sets the MVP contract for this screen: the presenter requests merchant office info and a develop
 * code URL, and the view gets a success or failure callback for each.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.yqhb

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

interface YqhbContract {
    interface Presenter : MvpPresenter<View> {
        fun officeInfo()

        fun getdevelopCodeUrl()

    }

    interface View : MvpView {
        fun officeInfoSuccess(info: OfficeInfoResponse.OfficeInfo)

        fun officeInfoFail(msg: String?)

        /**
         * Share template results come from shareMould, which only YqhbPresenter declares.
         */
        fun shareMouldSuccess(info: ShareMouldResponse.ShareMouldInfo)

        fun shareMouldFail(msg: String?)

        fun getdevelopCodeUrlSuccess(developCodeUrlInfo: DevelopCodeUrlResponse.DevelopCodeUrlInfo)

        fun getdevelopCodeUrlFail(msg: String?)

    }
}

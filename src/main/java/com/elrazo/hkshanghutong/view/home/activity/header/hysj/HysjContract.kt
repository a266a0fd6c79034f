/*
 * Pairs the two requests the member-upgrade presenter makes with the success and failure callbacks
 * its view receives; on success the view gets the parsed office or member info, on failure only a
 * message.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.hysj

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

/**
 * Contract controls Presenter and itself
 */
interface HysjContract {

    interface View : MvpView {
        fun getMemberInfoSuccess(it: MemberInfoResponse.MemberInfo)
        fun getMemberInfoFail(msg: String?)

        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)

        fun officeInfoFail(msg: String?)


    }

    interface Presenter : MvpPresenter<View> {
        fun getMemberInfo()
        fun officeInfo()

    }

}

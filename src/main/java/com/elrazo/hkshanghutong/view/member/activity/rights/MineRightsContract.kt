/*
 * Declares the calls between the rights screen and its presenter: two requests, office info and
 * then member info, each answered by a success callback with the parsed data or a failure callback
 * with the server message.
 */
package com.elrazo.hkshanghutong.view.member.activity.rights

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse

interface MineRightsContract {

    interface View : MvpView {

        /**
         * 个人权益会员信息
         */
        fun getMemberInfoSuccess(it: MemberRightsResponse.MemberRightsInfo)

        /**
         * 个人权益会员信息失败
         */
        fun getMemberInfoFail(msg: String?)

        fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo)

        fun officeInfoFail(msg: String)
    }

    interface Presenter : MvpPresenter<View> {

        fun officeInfo()
        fun getMemberInfo()
    }

}

/*
 * Contract between the machine application screen and its presenter. The view side also implements
 * the TakePhoto result and invoke listeners, so photo callbacks and permission checks land in the
 * activity. The presenter pulls the form values through the view's getters when it builds
 * requests, and reports each outcome through a matching success or fail callback.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.permission.InvokeListener

interface MachinesContract {
    /**
     * The getters return the current text of the form fields at the moment the presenter calls
     * them.
     */
    interface View : MvpView, TakePhoto.TakeResultListener, InvokeListener {
        /**
         * 拿到图片的路径
         */
        val currImagePath: String?

        /**
         * 拿到上传图片的类型
         */
        val uploadPicNameType: String

        /**
         * 类型
         */
        fun getType(): String

        /**
         * 姓名
         */
        fun getName(): String

        /**
         * 手机
         */
        fun getPhone(): String

        /**
         * 城市
         */
        fun getCltText(): String

        /**
         * The presenter calls this when a response carries code "0000".
         */
        fun uploadFeedbackSuccess(info: UploadFeedbackResponse.UploadFeedbackInfo)

        fun uploadFeedbackFail(msg: String?)

        fun querySysDictSuccess(info: QuerySysDictResponse.QuerySysDistInfo)

        fun querySysDictFail(msg: String)

    }

    /**
     * Both requests are asynchronous; their results come back through the View callbacks above.
     */
    interface Presenter : MvpPresenter<View> {
        fun saveCltClientOfferInfo()

        fun querySysDict()
    }
}

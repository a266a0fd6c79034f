/*
 * Declares the MVP contract for loading share material: the presenter's shareMould starts the
 * request, and the view gets either the parsed material info or a failure message.
 */
package com.elrazo.hkshanghutong.view.share.material

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse

/**
 * @desc 获取物料契约类
 */
interface MaterialContract {

    interface View : MvpView{
        fun shareMouldSuccess(it : ShareMouldResponse.ShareMouldInfo)
        fun shareMouldFail(msg : String)
    }

    interface Presenter : MvpPresenter<View>{
        fun shareMould()
    }

}

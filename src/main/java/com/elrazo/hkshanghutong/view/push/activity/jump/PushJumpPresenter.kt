/*
 * Marks a message read by adding its msgId to the base params, signing them through the view and
 * sending the request.
 */
package com.elrazo.hkshanghutong.view.push.activity.jump

import com.elrazo.hkshanghutong.base.BasePresenter

class PushJumpPresenter : BasePresenter<PushJumpContract.View>(), PushJumpContract.Presenter {
  override fun readCltOfficeMsg(isShowDialog: Boolean,msgId:String) {
    val params = params
    params["msgId"] =msgId
    doRequest(service.readCltOfficeMsg(view?.getSignParams(params)!!), isShowDialog)

  }

}

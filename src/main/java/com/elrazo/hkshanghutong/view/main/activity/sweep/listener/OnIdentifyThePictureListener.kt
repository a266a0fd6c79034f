/*
 * Callback contract that hands one picture path string to its implementer.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.listener

interface OnIdentifyThePictureListener {

    /** 跳转至图片处理结果页面 */
    fun goToProcessingPicturesCallBack(path: String)
}

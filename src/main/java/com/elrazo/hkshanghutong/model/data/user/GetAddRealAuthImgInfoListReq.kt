/*
 * Pairs an image code with its URL; both are nullable and reassignable.
 */
package com.elrazo.hkshanghutong.model.data.user

class GetAddRealAuthImgInfoListReq {
    data class addRealAuthImgInfoItem(var imgCode: String?, var imgUrl: String?)
}

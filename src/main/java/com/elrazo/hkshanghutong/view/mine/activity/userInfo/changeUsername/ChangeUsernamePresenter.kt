/*
 * Presenter that sends the view's nickname to the server and translates the reply into a success
 * or failure call on the view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.userInfo.changeUsername

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.model.data.base.BaseResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse

class ChangeUsernamePresenter : BasePresenter<ChangeUsernameContract.View>(), ChangeUsernameContract.Presenter {

    override fun changeNickName() {
        val map = getParams()
        // The nickname is sent under the key "officeName". If no view is attached, a null value is
        // put into the map, and signing on the next line then throws.
        map["officeName"] = getView()?.getNickName()
        doRequest(getService().changeNickName(getView()?.getSignParams(map)!!))
    }

    /**
     * A UserResponse with a null data field produces no callback.
     */
    override fun dealResult(response: BaseResponse<*>) {
        if (response is UserResponse) {
            response.data?.let {
                if (it.code == "0000") {
                    getView()?.UserResponseSuccess(it)
                } else {
                    getView()?.UserResponseFail(it.msg)
                }
            }

        }
    }
}

/*
 * Binds the call contract to BasePresenter without adding any behavior.
 */
package com.elrazo.hkshanghutong.view.college.activity.call

import com.elrazo.hkshanghutong.base.BasePresenter

class CallPresenter : BasePresenter<CallContract.View>(),
        CallContract.Presenter {
}

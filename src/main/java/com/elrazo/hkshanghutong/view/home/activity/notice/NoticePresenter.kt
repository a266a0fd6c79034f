/*
 * Presenter for the notice screen; it adds nothing to the base presenter's behavior.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice

import com.elrazo.hkshanghutong.base.BasePresenter

class NoticePresenter : BasePresenter<NoticeContract.View>(), NoticeContract.Presenter {

}

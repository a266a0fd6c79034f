/*
 * Presenter for the notice detail screen; it adds nothing beyond the base presenter.
 */
package com.elrazo.hkshanghutong.view.home.activity.notice.detail

import com.elrazo.hkshanghutong.base.BasePresenter

class NoticeDetailPresenter : BasePresenter<NoticeDetailContract.View>(), NoticeDetailContract.Presenter {

}

/*
 * MVP contract for a paged list of share templates. The presenter loads one page. The view
 * supplies the load type and receives a page with a no-more flag, a failure message, or a request
 * for the empty layout.
 */
package com.elrazo.hkshanghutong.view.share.copywriting

import com.elrazo.hkshanghutong.base.MvpPresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse

interface ShareCopywritingContract {

    interface Presenter : MvpPresenter<View> {
        fun queryCltPhotoOfficial(b: Boolean)
    }

    interface View : MvpView {
        /**
         * Any value other than 3 makes the presenter restart from page 1.
         */
        fun getLoadType(): Int//获取加载类型  3 加载更多

        fun ShareMouldResponseSuccess(
            it: ShareMouldResponse.ShareMouldInfo,
            isNoMore: Boolean
        )

        fun ShareMouldResponseFail(msg: String)

        /**
         * 设置空布局
         */
        fun showEmpty()
    }
}

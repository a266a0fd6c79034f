/*
 * Presenter for the OEM list screen; it adds nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.user.activity.columnsOEM

import com.elrazo.hkshanghutong.base.BasePresenter

class ColumnsOemPresenter : BasePresenter<ColumnsOemContract.View>(), ColumnsOemContract.Presenter {
}

/*
 * Presenter for the relation result screen; it adds no behavior over BasePresenter.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult

import com.elrazo.hkshanghutong.base.BasePresenter

class RelationResltPresenter:BasePresenter<RelationResultContract.View>()

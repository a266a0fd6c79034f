/*
 * Presenter for the rules screen, adding nothing to BasePresenter.
 */
package com.elrazo.hkshanghutong.view.score.activity.rule

import com.elrazo.hkshanghutong.base.BasePresenter

class RulePresenter : BasePresenter<RuleContract.View>(), RuleContract.Presenter

package com.elrazo.hkshanghutong.view.home.fragment.home2

/**
 * Does nothing when the online request succeeds.
 */
internal object OnlineSuccessAction : () -> Unit {
    /**
     * Stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke() {
    }
}

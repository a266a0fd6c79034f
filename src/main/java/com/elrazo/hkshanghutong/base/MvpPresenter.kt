package com.elrazo.hkshanghutong.base

interface MvpPresenter<V : MvpView> {
    fun attachView(mvpView : V)

    fun detachView()

    /**
     * Returns a mutable map so callers can add paging and other request keys before sending.
     * Values may be null (no token before login); getSignParams takes them as they are.
     */
    fun getParams(): MutableMap<String, String?>
}

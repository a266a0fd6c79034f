/*
 * Contract for paged list screens: the view exposes a load type and receives pages or an empty
 * state, and the presenter starts loading.
 */
package com.elrazo.hkshanghutong.base

interface BaseRecyclerContract {

    interface View<T> : MvpView {
        /**
         * 加载类型
         */
        val loadType :Int
        /**
         * 返回结果
         */
        fun showResult(data : List<T>?,isEnd : Boolean)

        /**
         * 空数据显示
         */
        fun showEmpty()
    }

    interface Presenter<T :View<*>> : MvpPresenter<T> {
        /**
         * 加载数据
         */
        fun onLoadData()

    }
}

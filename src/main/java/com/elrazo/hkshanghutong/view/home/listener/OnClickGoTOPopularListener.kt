/*
 * Callback asking the host to open the popular list view.
 */
package com.elrazo.hkshanghutong.view.home.listener

interface OnClickGoTOPopularListener {

    fun goToPopularListView()

}

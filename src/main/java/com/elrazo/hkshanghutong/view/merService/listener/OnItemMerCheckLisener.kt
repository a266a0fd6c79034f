/*
 * Callback that reports a clicked item by position and outPostion.
 */
package com.elrazo.hkshanghutong.view.merService.listener

 interface OnItemMerCheckLisener {
    fun onItemClickListener(position: Int,outPostion :Int)
}

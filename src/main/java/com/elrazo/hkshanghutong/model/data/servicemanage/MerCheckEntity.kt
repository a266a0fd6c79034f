/*
 * Groups currency items under a title with an integer item type.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

class MerCheckEntity(var list: MutableList<QueryMerLackResponse.CurrencyItem> = mutableListOf(),
                     var title: String = "",
                     var itemMerType: Int = 0)

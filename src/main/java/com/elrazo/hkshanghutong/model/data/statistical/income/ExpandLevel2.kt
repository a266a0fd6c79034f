/*
 * Child row shown under an ExpandLevel parent, holding a type label and an amount, both as
 * nullable text.
 */
package com.elrazo.hkshanghutong.model.data.statistical.income

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.view.statistical.adapter.IncomeAdapter

// 子节点数据类
class ExpandLevel2(var type: String?, var amount: String?) : MultiItemEntity {

    /**
     * Returns the second-level view type so the adapter picks the child layout.
     */
    override fun getItemType(): Int = IncomeAdapter.TYPE_LEVEL_1
}

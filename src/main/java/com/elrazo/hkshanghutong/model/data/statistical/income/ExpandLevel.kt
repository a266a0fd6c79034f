/*
 * Parent row of a two-level expandable income list. It carries an id, name, amount text and the
 * int bgId, and its ExpandLevel2 children are kept by the expandable base class.
 */
package com.elrazo.hkshanghutong.model.data.statistical.income

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elrazo.hkshanghutong.view.statistical.adapter.IncomeAdapter

// 父节点数据类
class ExpandLevel(var id: Int, var name: String?, var amount: String?, var bgId: Int) :
    AbstractExpandableItem<ExpandLevel2>(), MultiItemEntity {

    /**
     * Tells the adapter to use its parent-row view type for this item.
     */
    override fun getItemType(): Int = IncomeAdapter.TYPE_LEVEL_0

    /**
     * Zero marks the top of the tree, so these rows are the ones that expand.
     */
    override fun getLevel(): Int = 0
}

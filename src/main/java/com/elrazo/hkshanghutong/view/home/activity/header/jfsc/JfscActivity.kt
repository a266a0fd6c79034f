/*
 * Shows a vertical list of items, each offering three mutually exclusive options, and stores the
 * chosen option in the item's own level flags. initList fills the shared list field, and
 * initAdapter hands that same list to the adapter. The child-click handler then edits one entry in
 * place and refreshes only that row.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.jfsc

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.JfscResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.JfscAdapter
import kotlinx.android.synthetic.main.home_activity_jfsc.*

class JfscActivity : BackBaseActivity<JfscContract.View, JfscPresenter>(), JfscContract.View, BaseQuickAdapter.OnItemChildClickListener {

    // Backing data shared by reference with the adapter, so edits to these entries are what the
    // rows display.
    private val list = kotlin.collections.ArrayList<JfscResponse.JfscInfo>()

    override fun getChildPresent(): JfscPresenter? {
        return null
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_jfsc
    }

    override fun initData() {
        super.initData()
        initAdapter()
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("积分商城")
        initList()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter position is reduced by two to index this list, and the same shifted value is
        // used for the row refresh at the end.
        val jfscInfo = list[position - 2]
        var level = jfscInfo.level
        var level2 = jfscInfo.level2
        var level3 = jfscInfo.level3
        // A click on any other child view matches no branch, so the flags are written back
        // unchanged; a null view throws here.
        when (view!!.id) {
            R.id.mIV1, R.id.mLL1 -> {
                level = true
                level2 = false
                level3 = false
            }
            R.id.mIV2, R.id.mLL2 -> {
                level = false
                level2 = true
                level3 = false
            }
            R.id.mIV3, R.id.mLL3 -> {
                level = false
                level2 = false
                level3 = true
            }
        }
        jfscInfo.level = level
        jfscInfo.level2 = level2
        jfscInfo.level3 = level3
        adapter!!.notifyItemChanged(position - 2)
    }

    private fun initAdapter() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRV.layoutManager = manager
        val adapter = JfscAdapter()
        adapter.setNewData(list)
        mRV.iAdapter = adapter
        adapter.onItemChildClickListener = this
    }

    private fun initList() {
        list.clear()
        // The range 0..10 is inclusive, giving 11 entries, each starting with the first option
        // selected.
        for (i in 0..10) {
            list.add(JfscResponse.JfscInfo("", "双肩包 ", true,false,false))
        }
    }
}

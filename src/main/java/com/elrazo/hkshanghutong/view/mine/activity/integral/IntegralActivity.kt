/*
 * Shows a points history list that is built in memory: initData fills two groups of seven items
 * each and hands them to IntegralAdapter on mRV. The shown IntegralPresenter declares no methods,
 * so the list comes only from the loop in initData.
 */
package com.elrazo.hkshanghutong.view.mine.activity.integral

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.IntegralResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.mine.adapter.IntegralAdapter
import kotlinx.android.synthetic.main.mine_activity_integral.*

/**
 * title: 积分明细
 */

class IntegralActivity : BackBaseActivity<IntegralContract.View, IntegralPresenter>(),
        IntegralContract.View {

    // Holds the groups given to the adapter. It is cleared at the start of initData so that
    // running initData again does not duplicate groups.
    private val list: ArrayList<IntegralResponse.IntegralInfo> = ArrayList()
    // Rebuilt for each group, so each IntegralInfo gets its own list instance.
    private var list2: ArrayList<IntegralResponse.IntegralInfoItem>? = null

    override fun initListener() {
        super.initListener()

        MultiStateUtils.toEmpty(mMSV)
    }

    override fun initData() {
        super.initData()

        list.clear()
        var str: String

        // Outer index 0 builds the 本月 group and index 1 builds the 上月 group.
        for (i in 0..1) {

            str = if (i == 0) "本月" else "上月"

            list2 = ArrayList()
            // This inner i shadows the outer one. Items get dates 7-0 to 7-6 and values 3 - i,
            // which gives 3, 2, 1, 0, -1, -2 and -3.
            for (i in 0..6) {
                val item = IntegralResponse.IntegralInfoItem("昨天", "7-$i", "购买会员", 3 - i)
                list2!!.add(item)
            }
            val info = IntegralResponse.IntegralInfo(str, list2)
            list.add(info)
        }

        val manager = LinearLayoutManager(this)

        mRV.layoutManager = manager
        manager.orientation = LinearLayoutManager.VERTICAL
        val adapter = IntegralAdapter()
        adapter.setNewData(list)
        mRV.iAdapter = adapter
    }


    override fun initView() {
        super.initView()

        setActionBarCommonTitle("积分明细")
    }


    override fun getChildPresent(): IntegralPresenter = IntegralPresenter()

    override fun getLayoutID(): Int = R.layout.mine_activity_integral
}

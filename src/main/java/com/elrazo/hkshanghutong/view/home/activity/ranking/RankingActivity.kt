/*
 * Shows a ranking for one activity code taken from the received bundle. initListener asks the
 * presenter for the ranking, and the presenter answers through activeRankingSuccess or
 * activeRankingFail. On success, the entry flagged as the current user fills the header. Every
 * entry then becomes a list row, and ranks one to three get medal icons. An empty result or a
 * failure hides the empty-activity layout, shows the user area and shows the empty-chart layout.
 */
package com.elrazo.hkshanghutong.view.home.activity.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.ranking.ActiveRankingResponse
import com.elrazo.hkshanghutong.model.data.home.ranking.RankingMultiItemEntity
import com.elrazo.hkshanghutong.view.home.adapter.RankingAdapter
import kotlinx.android.synthetic.main.home_activity_ranking.*

class RankingActivity : BaseActivity<RankingContract.View,RankingPresenter>() ,RankingContract.View {
    // Stays null until initAdapter runs, so a refresh before that does nothing.
    private var adapter : RankingAdapter? =null
    private val list = ArrayList<RankingMultiItemEntity>()
    // The presenter reads this through getActiveCode, so it must be set in initView before the
    // request is sent.
    private var activeCode :String? = null


    override fun activeRankingSuccess(it: ActiveRankingResponse.ActiveRankingInfo) {
        if(!it.ranks.isEmpty()){
            mCurrentUserLL.visibility = View.VISIBLE
            mEmptyActiveRL.visibility = View.GONE
            // Only entries with oneself equal to "1" write to the header; if several match, the
            // last one wins.
            for (i in it.ranks.indices){
                if(it.ranks[i].oneself =="1"){
                    mCurrentName.text = it.ranks[i].name
                    mTradeAmountTV.text = "\u00A5" + " " + it.ranks[i].amount
                    // A rank flag of "1" shows the rankIng position, for example "第 5 名"; any
                    // other flag shows the unranked text.
                    if(it.ranks[i].rank =="1"){
                        mOrderPositionTV.text = "第 "+it.ranks[i].rankIng + " 名"
                    }else{
                        mOrderPositionTV.text = "未入榜"
                    }
                    mTradeNumTV.text = it.ranks[i].number.toString()
                }
            }
            // One entry can only be the user's own, so the chart shows as empty. For example, size
            // 1 shows mEmptyChartsRL, while size 3 hides it and shows mOtherRankingRL.
            if(it.ranks.size ==1){
                mEmptyChartsRL.visibility = View.VISIBLE
            }else{
                mEmptyChartsRL.visibility = View.GONE
                mOtherRankingRL.visibility = View.VISIBLE
            }
            // Each entry is appended to list, the current user's included, in the order the server
            // sent them.
            for( i in it.ranks.indices){
                val rankingMultiItemEntity = RankingMultiItemEntity()
                // rankIng "1", "2" or "3" gives item type 1 with a medal drawable. Any other
                // value, such as "4", gives type 2 with imgId 0.
                when (it.ranks[i].rankIng) {
                    "1" -> {
                        rankingMultiItemEntity.itemTpe = 1
                        rankingMultiItemEntity.imgId = R.drawable.home_icon_ranking_first
                    }
                    "2" -> {
                        rankingMultiItemEntity.itemTpe = 1
                        rankingMultiItemEntity.imgId = R.drawable.home_icon_ranking_second
                    }
                    "3" -> {
                        rankingMultiItemEntity.itemTpe = 1
                        rankingMultiItemEntity.imgId = R.drawable.home_icon_rankiing_third
                    }
                    else -> {
                        rankingMultiItemEntity.itemTpe = 2
                        rankingMultiItemEntity.imgId = 0
                    }
                }
                rankingMultiItemEntity.oneself = it.ranks[i].oneself
                rankingMultiItemEntity.rankIng = it.ranks[i].rankIng
                rankingMultiItemEntity.number = it.ranks[i].number
                rankingMultiItemEntity.amount = it.ranks[i].amount
                rankingMultiItemEntity.name = it.ranks[i].name
                rankingMultiItemEntity.rank = it.ranks[i].rank
                list.add(rankingMultiItemEntity)
            }
            // This is the only refresh after list is filled.
            adapter?.notifyDataSetChanged()
        }else{
            // Same layout state as activeRankingFail, only without the toast.
            mEmptyActiveRL.visibility = View.GONE
            mCurrentUserLL.visibility = View.VISIBLE
            mEmptyChartsRL.visibility = View.VISIBLE
        }
    }

    override fun activeRankingFail(it: ActiveRankingResponse.ActiveRankingInfo) {
        // The message comes from the failed reply's own msg field.
        showToast(it.msg)
        mEmptyActiveRL.visibility = View.GONE
        mCurrentUserLL.visibility = View.VISIBLE
        mEmptyChartsRL.visibility = View.VISIBLE
    }


    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // The adapter gets list before any rows are added; later rows appear through
        // notifyDataSetChanged.
        adapter = RankingAdapter(list)
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.iAdapter = adapter
    }


    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        initImmersionBar()
        activeCode = mReceiverData?.getString("Kthd_ACTIVE_CODE")
        // Refresh and load-more are off; the rows come only from the single request made in
        // initListener.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
    }

    override fun onMultiClick(v: View){
        when(v.id){
            R.id.mLeftBack ->{
                this.finish()
            }
        }

    }

    override fun initListener() {
        super.initListener()
        mLeftBack.setOnClickListener(this)
        // Fires the ranking request once; the reply reaches this activity through the presenter's
        // dealResult.
        mPresenter?.activeRanking()
    }

    // Supplies the code that the presenter puts in the request parameters.
    override fun getActiveCode() = activeCode


    override fun getLayoutID(): Int {
        return R.layout.home_activity_ranking
    }

    override fun getChildPresent(): RankingPresenter {
        return RankingPresenter()
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }
}

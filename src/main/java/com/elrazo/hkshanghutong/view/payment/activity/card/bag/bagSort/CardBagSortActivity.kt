/*
 * Lets the user reorder their bank cards by dragging and then submits the new order to the server.
 * initView asks the presenter to query the cards. The success callback copies them into resultList
 * and only then builds the adapter, so nothing is shown until a non-empty result arrives. A long
 * press on a row starts an ItemTouchHelper drag, using MyItemTouchCallback on the same adapter.
 * The action bar's right text turns resultList into cardListString before calling updateCardSort,
 * and the presenter reads that string back through getCardList.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.payment.card.AddOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.helper.MyItemTouchCallback
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.helper.OnRecyclerItemClickListener
import com.elrazo.hkshanghutong.view.payment.adapter.CardBagSortAdapter
import kotlinx.android.synthetic.main.payment_activity_card_bag_sort.*

class CardBagSortActivity : BackBaseActivity<CardBagSortContract.View, CardBagSortPresenter>(), CardBagSortContract.View {

    override fun getChildPresent() = CardBagSortPresenter()


    private val resultList = arrayListOf<QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo>()
    private var mItemId: Int? = 0
    private var mItemSort: Int? = 0
    private lateinit var adapter: CardBagSortAdapter

    private var cardListString = ""
    // Returns whatever the last click on the right action bar text built, or an empty string
    // before any click.
    override fun getCardList() = cardListString

    override fun initListener() {
        super.initListener()

        // Builds "id:position" pairs joined by commas with no trailing comma, so cards with ids 7
        // and 3 give "7:0,3:1" and an empty list gives "". The string must be rebuilt before
        // updateCardSort because the presenter pulls it during that call.
        mABC.rightTextView.setOnClickListener {
            cardListString = ""
            for (index in 0 until resultList.size) {
                cardListString += if (index < resultList.size - 1) {
                    resultList[index].id.toString() + ":" + index + ","
                } else {
                    resultList[index].id.toString() + ":" + index
                }
            }
            mPresenter?.updateCardSort()
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("设置卡片顺序")

        mPresenter?.queryOnlineOfficeBankcard()
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_card_bag_sort
    }

    // Called from the query success callback, so the adapter always wraps the already-filled
    // resultList.
    fun initAdapter() {
        adapter = CardBagSortAdapter(R.layout.payment_layout_rv_item_card_bag_sort, resultList)

        mRV.setHasFixedSize(true)
        mRV.adapter = adapter
        mRV.layoutManager = LinearLayoutManager(this)

        val itemTouchHelper = ItemTouchHelper(MyItemTouchCallback(adapter))
        // 用Callback构造ItemtouchHelper  
        itemTouchHelper.attachToRecyclerView(mRV)
        mRV.addOnItemTouchListener(object : OnRecyclerItemClickListener(mRV) {
            override fun onLongClick(vh: RecyclerView.ViewHolder) {
                // 长按开始拖拽排序
                itemTouchHelper.startDrag(vh)
            }
        })
    }

    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // Clearing first means a repeated query replaces the cards rather than appending to them.
        resultList.clear()
        if (it.resultList.isNotEmpty()) {
            for (item in it.resultList) {
                resultList.add(item)
            }
            // The adapter is created only for a non-empty result, so an empty result leaves the
            // RecyclerView without one.
            initAdapter()
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }


    // The presenter calls this for an AddOnlineOfficeBankcardResponse whose code is "0000"; the
    // screen only shows the server's message.
    override fun recordCardPackageBankCardStatusSuccess(it: AddOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        showToast(it.msg)
    }

    override fun recordCardPackageBankCardStatusFail(msg: String) {
        showToast(msg)
    }

}

/*
 * Shows the bound cards in a list made of a header row, one row per card and an add row. On setup
 * the adapter is built over the list field, refresh and load-more are turned off, and the
 * presenter is asked for the cards. Its success callback refills that same list and redraws it.
 * Deleting a card goes through a confirm dialog, then the presenter's unbind call, then a dialog
 * whose button reloads the list.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.bag

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.quick.CardBagMultiItemEntity
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.quick.adapter.CardBagAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.quick_fragment_card_bag.*

class CardBagFragment : LazyLoadFragment<CardBagContract.View, CardBagPresenter>(), CardBagContract.View, BaseQuickAdapter.OnItemChildClickListener {
    // Stays null until initData runs initItemData, which is why every call on it uses safe access.
    private  var adapter:CardBagAdapter?=null

    // This one instance is handed to CardBagAdapter and is cleared and refilled in place, never
    // reassigned, so the adapter keeps showing it.
    private val list = arrayListOf<CardBagMultiItemEntity>()


    override fun getLayoutRes(): Int {
        return R.layout.quick_fragment_card_bag
    }

    override fun getChildPresent(): CardBagPresenter {
        return  CardBagPresenter()
    }


    override fun onlinebindCardListSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {

        // Every result rebuilds the rows, so an empty result leaves only the header and add rows.
        run {
            list.clear()
            val  mMultiItemEntity1 = CardBagMultiItemEntity()
            // Item type 1 is the header row, and CardBagAdapter binds no data to it.
            mMultiItemEntity1.itemTpe = 1
            list.add(mMultiItemEntity1)
            // For example, two cards give four rows: the header, two card rows, and the add row.
            for (i in 0 until  it.resultList.size) {
                val  mMultiItemEntity = CardBagMultiItemEntity()
                // Copies the card fields across; singleLowest and drawFee are taken from
                // smallSingleLowest and bigDrawFee.
                mMultiItemEntity.singleLowest =  it.resultList[i].smallSingleLowest
                mMultiItemEntity.bankBackImg= it.resultList[i].bankBackImg
                mMultiItemEntity.accountNo = it.resultList[i].accountNo
                mMultiItemEntity.bankName = it.resultList[i].bankName
                mMultiItemEntity.drawFee = it.resultList[i].bigDrawFee
                mMultiItemEntity.type = it.resultList[i].type
                mMultiItemEntity.id = it.resultList[i].id
                mMultiItemEntity.itemTpe = 2
                list.add(mMultiItemEntity)
            }
            val  mMultiItemEntity3 = CardBagMultiItemEntity()
            // Type 3 is the add row, and a tap on its mSlAdd opens the add card screen.
            mMultiItemEntity3.itemTpe = 3
            list.add(mMultiItemEntity3)
            adapter?.notifyDataSetChanged()
        }

    }

    override fun onlinebindCardListFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {
        showToast(it.msg)
    }

    override fun delonlinebindCardSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("银行卡解绑成功！！")
                .setTitle("温馨提示")
                .setConfirmBtn("刷新列表"){
                    // After an unbind, the list is reloaded only when this button is pressed; the
                    // reply lands in onlinebindCardListSuccess.
                    mPresenter?.onlinebindCardList()
                }
                .isAutoDismiss(true)
                .build()
                .show(childFragmentManager, "test")

    }

    override fun delonlinebindCardFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {
        showToast(it.msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // the list view puts two header rows in front of the adapter items
        val mMultiItemEntity : CardBagMultiItemEntity = adapter?.getItem(position - 2)   as CardBagMultiItemEntity
        when (view?.id) {
            R.id.mSlAdd -> {
                NavigationManager.goToQuickAddCardActivity(activity,mDeliveryData)
            }
            R.id.mDeleteCard -> {
                // The card's accountNo is captured now but sent only if the user confirms; cancel
                // does nothing.
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("确定要删除当前的卡片?")
                        .setTitle("温馨提示")
                        .setCancelBtn {

                        }
                        .setConfirmBtn {
                            mPresenter?.delonlinebindCard(mMultiItemEntity.accountNo)
                        }
                        .isAutoDismiss(true)
                        .build()
                        .show(childFragmentManager, "test")
            }




        }
    }
    private fun initItemData() {
        adapter = CardBagAdapter(list)
        mRV.layoutManager = LinearLayoutManager(activity)
        mRV.iAdapter = adapter
        // Registering the fragment here lets the child views that CardBagAdapter marks with
        // addOnClickListener reach onItemChildClick.
        adapter?.onItemChildClickListener = this
    }

    override fun initData() {
        super.initData()
        initItemData()
    }

    override fun initListener() {
        super.initListener()
        // With pull refresh and load more turned off, the list changes only through this request
        // and the reload button shown after an unbind.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mPresenter?.onlinebindCardList()

    }



}

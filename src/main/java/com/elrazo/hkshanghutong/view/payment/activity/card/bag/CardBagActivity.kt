/*
 * Shows the user's bank cards and routes the actions available on each card. initData builds the
 * footer and adapter, reads optional real-name info from the received bundle, and asks the
 * presenter whether a fund account exists. onResume reloads the card list every time the screen
 * becomes visible, so the list is refreshed after returning from the add, sort or bind screens.
 * The result of the fund-account check is stored in isCreatedCashCard, which chooses the target
 * screen for "set as withdrawal card". Every navigation writes into the same mDeliveryData bundle,
 * so keys written for one action remain present for later ones.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.bag

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.DelOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.payment.adapter.CardBagAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

import per.goweii.actionbarex.common.ActionBarCommon

/**
 *  拓展业务--银行卡包
 */
class CardBagActivity : BackBaseActivity<CardBagContract.View, CardBagPresenter>(),
    CardBagContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private var footerView: View? = null
    private var cardAdapter: CardBagAdapter? = null
    private var realNameInfo: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Stays false until the bind-card query succeeds. A tap that arrives before the reply, or
     * after the query fails, therefore takes the modify-card path.
     */
    private var isCreatedCashCard: Boolean = false

    //查询是否创建过资金账户
    override fun getOfficeSprataBindCardSuccess(info: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        // Only the first entry is checked. For example, [status "3", status "1"] gives true,
        // [status "1", status "3"] gives false, and an empty list gives false.
        isCreatedCashCard = info.resultList.isNotEmpty() && info.resultList[0].status == "3"
    }

    override fun getOfficeSprataBindCardFail(info: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        showToast(info.msg)
    }

    //删除银行卡
    override fun delOnlineOfficeBankcardSuccess(info: DelOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        // A successful delete triggers a fresh list query, so the removed card disappears only
        // after the server's new list arrives.
        mPresenter?.queryOnlineOfficeBankcard()
    }

    override fun delOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    /**
     * An empty result passes null to the adapter so that no stale cards remain on screen.
     */
    override fun queryOnlineOfficeBankcardSuccess(info: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        if (info.resultList.isNotEmpty()) {
            cardAdapter?.setNewData(info.resultList)
        } else {
            cardAdapter?.setNewData(null)
        }
        cardAdapter?.notifyDataSetChanged()
    }

    override fun queryOnlineOfficeBankcardFail(msg: String) {
        showToast(msg)
    }

    private fun initFooterView() {
        // The footer is inflated with no parent and later attached to the list as its footer row.
        // It must exist before initAdapter runs.
        footerView = LayoutInflater.from(this).inflate(R.layout.payment_layout_card_bag_footer_view, null, false)
        footerView?.setOnClickListener {
            // This flag is added to the shared bundle before the add screen opens, and it stays
            // there for any later navigation from this screen.
            mDeliveryData?.putBoolean("CARDBAG_CARD_ADD", true)
            NavigationManager.goToAddCardBagActivity(this, mDeliveryData)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position counts two rows ahead of the card data, so subtracting 2 maps it to
        // the adapter item. For example, position 2 refers to card 0.
        val info = adapter?.getItem(position - 2) as QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardItemInfo
        when (view?.id) {
            R.id.mSetCashCard//设为提现卡
            -> {
                ChoiceDialog.getAccessNo()
                mDeliveryData?.putString("ACCOUNTNO", info.cardNumber)
                // With an existing fund account, the card is passed to the electronic-bind screen.
                // Otherwise a changeCard flag opens the modify-card screen.
                if (isCreatedCashCard) {
                    mDeliveryData?.putString("CASH_COME_SOURCE", "CASH_ACCOUNT")
                    mDeliveryData?.putSerializable("BIND_CARD_INFO", info)
                    NavigationManager.goToXBindElectronicActivity(this, mDeliveryData)
                } else {
                    mDeliveryData?.putBoolean("changeCard", true)
                    NavigationManager.goToXBindModifyCardActivity(this, mDeliveryData)
                }

            }
            R.id.mSetSettlementCard//设置结算卡
            -> {
                mDeliveryData?.putString("CHANGE_CARD_TYPE", "1")
                mDeliveryData?.putSerializable("CARD_BAG_CLICK_INFO", info)
                // Real-name info is forwarded only when it was received, so the change-card screen
                // must handle its absence.
                if (realNameInfo != null) {
                    mDeliveryData?.putSerializable("CARD_REAL_NAME_INFO", realNameInfo)
                }
                NavigationManager.goToChangeCardActivity(this, mDeliveryData)
            }

            R.id.mUnbind -> {
                // If either isSettle or isWithdraw equals "0", the tap does nothing and no
                // confirmation dialog appears.
                if (info.isSettle == "0" || info.isWithdraw == "0") {
                    return
                }
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("是否解绑该银行卡?")
                        .setTitle("提示")
                        .setCancelBtn()
                        .setConfirmBtn {
                    // The delete request is sent only after the user confirms. A successful delete
                    // then reloads the list.
                    mPresenter?.delOnlineOfficeBankcard(info.cardNumber)
                }.isAutoDismiss(true).build().show(supportFragmentManager, "test")
            }
        }
    }

    override fun getChildPresent(): CardBagPresenter {
        return CardBagPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_card_bag
    }

    override fun initData() {
        super.initData()
        //初始化widget
        setActionBarCommonTitle("银行卡包")
        initFooterView()
        initAdapter()
        // If the key is missing or holds another type, the cast throws. The exception is swallowed
        // and realNameInfo stays null.
        try {

            realNameInfo = mReceiverData?.getSerializable("REAL_NAME_INFO") as CompanyAccountRealNameResponse.CompanyAccountRealNameItem
        } catch (e: Exception) {

        }
        // Only the fund-account check is started here. The card list itself is loaded in onResume,
        // which runs after initData.
        mPresenter?.getOfficeSprataBindCard()
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh and load-more are both switched off. The list refreshes only on resume
        // and after a delete.
        findViewById<IRecyclerView>(R.id.mRV).setLoadMoreEnabled(false)
        findViewById<IRecyclerView>(R.id.mRV).setRefreshEnabled(false)
        //右边文本
        findViewById<ActionBarCommon>(R.id.mABC).getRightTextView().setOnClickListener {
            NavigationManager.goToCardBagSortActivity(this, mDeliveryData)
        }

    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        findViewById<IRecyclerView>(R.id.mRV).setLayoutManager(LinearLayoutManager(this))
        // The footer must be attached before the adapter is set, which is why initData calls
        // initFooterView before initAdapter.
        findViewById<IRecyclerView>(R.id.mRV).addFooterView(footerView)
        cardAdapter = CardBagAdapter()
        findViewById<IRecyclerView>(R.id.mRV).setIAdapter(cardAdapter)
        cardAdapter?.setOnItemChildClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen.
        mPresenter?.queryOnlineOfficeBankcard()
    }
}

/*
 * Lists the user's withdrawal accounts and routes taps on them to binding, replacement, face
 * verification and electronic-account screens. The presenter's getOfficeSprataBindCard result is
 * turned into multi-type entities in list, which DrawAccountAdapter renders, and the same fetch
 * reruns when a refreshing CashAccountEvent with code 1000009 arrives. Tapping an
 * electronic-account item sets clickElectronicItem, after which each successful fetch also calls
 * officeAccount, whose result updates authStatus. Replacing the electronic card opens a
 * ChoiceDialog whose callbacks either open a modify screen or request updateSprataPhone, whose
 * returned url is then shown in a web view.
 */
package com.elrazo.hkshanghutong.view.mine.activity.drawAccount

import android.Manifest
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.mine.DrawAccountMultiItemEntity
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.DrawAccountAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.kennyc.view.MultiStateView
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * DrawAccountActivity 提现账户页面
 */
class DrawAccountActivity : BackBaseActivity<DrawAccountContract.View, DrawAccountPresenter>(), DrawAccountContract.View, ChoiceDialog.ChooseItemListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Handed to DrawAccountAdapter at creation, then cleared and refilled in place on each
     * successful fetch, followed by notifyDataSetChanged.
     */
    private val list: MutableList<DrawAccountMultiItemEntity> = mutableListOf()
    private var drawAccountAdapter: DrawAccountAdapter? = null
    /**
     * Starts as "1" and becomes "2" once an electronic-account item is tapped; nothing here sets
     * it back, so from then on every successful fetch also triggers officeAccount(false).
     */
    private var clickElectronicItem = "1"
    /**
     * Seeded from MINE_SERVICE_AUTH_STATUS in the received bundle and overwritten by each
     * officeAccountSuccess.
     */
    private var authStatus: String? = null
    /**
     * Read from MINE_SERVICE_PHONE; call() shows a toast and stops when it is null or blank.
     */
    private var servicePhone: String? = null

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_draw_account
    }

    override fun getChildPresent(): DrawAccountPresenter? {
        return DrawAccountPresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only code 1000009 is handled, and such an event is cast to CashAccountEvent; the list
     * reloads only when its isRefresh is true.
     */
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000009) {
            if ((event as CashAccountEvent).isRefresh) getMPresenter()?.getOfficeSprataBindCard()
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("提现账户")
        servicePhone = getMReceiverData()?.getString("MINE_SERVICE_PHONE")
        authStatus = getMReceiverData()?.getString("MINE_SERVICE_AUTH_STATUS")
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // The mBind button dials the service phone, and the first account fetch is started right
        // after the listeners are attached.
        findViewById<TextView>(R.id.mBind).setOnClickListener { call() }
        //获取提现账户信息
        getMPresenter()?.getOfficeSprataBindCard()
    }

    private fun call() {
        if (servicePhone.isNullOrBlank()) {
            showToast("电话号码为空请稍后尝试！")
            return
        }
        // Each emission of the permission request stores the phone under COLLEGE_PHONE in the
        // delivery bundle and opens the call screen with that bundle.
        RxPermissions(this).request(Manifest.permission.CALL_PHONE)
                .subscribe {
                    getMDeliveryData()?.putString("COLLEGE_PHONE", servicePhone)
                    NavigationManager.goToCallActivity(this, getMDeliveryData())
                }
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(this)
        drawAccountAdapter = DrawAccountAdapter(list)
        findViewById<IRecyclerView>(R.id.mRV).iAdapter = drawAccountAdapter
        // Child-view clicks inside rows come back to onItemChildClick on this activity.
        drawAccountAdapter?.onItemChildClickListener = this
    }

    /**
     * 设置空布局
     */
    override fun exceptionHandlingLayout() {
        // Used both for an empty result list and for a failed fetch, so the two cases look the
        // same to the user.
        MultiStateUtils.toEmpty(findViewById<MultiStateView>(R.id.mMSV))

    }

    /**
     * Maps each account to a view type by its type string: "3" becomes itemTpe 1, "1" becomes 2
     * and "2" becomes 3, each copying the same eight fields; any other type is dropped. For
     * example, types "1", "3", "9" give two rows with itemTpe 2 then 1. A non-empty response whose
     * types all fall outside these three shows the content state with no rows.
     */
    override fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        list.clear()
        if (it.resultList.isNotEmpty()) {
            MultiStateUtils.toContent(findViewById<MultiStateView>(R.id.mMSV))
            for (i in 0 until it.resultList.size) {
                when (it.resultList[i].type) {
                    "3" -> {
                        val entity = DrawAccountMultiItemEntity()
                        entity.itemTpe = 1
                        entity.realName = it.resultList[i].realName
                        entity.type = it.resultList[i].type
                        entity.accountNo = it.resultList[i].accountNo
                        entity.status = it.resultList[i].status
                        entity.name = it.resultList[i].name
                        entity.bankName = it.resultList[i].bankName
                        entity.iconUrl = it.resultList[i].iconUrl
                        list.add(entity)
                    }
                    "1" -> {
                        val entity = DrawAccountMultiItemEntity()
                        entity.itemTpe = 2
                        entity.realName = it.resultList[i].realName
                        entity.type = it.resultList[i].type
                        entity.accountNo = it.resultList[i].accountNo
                        entity.status = it.resultList[i].status
                        entity.name = it.resultList[i].name
                        entity.bankName = it.resultList[i].bankName
                        entity.iconUrl = it.resultList[i].iconUrl
                        list.add(entity)
                    }
                    "2" -> {
                        val entity = DrawAccountMultiItemEntity()
                        entity.itemTpe = 3
                        entity.realName = it.resultList[i].realName
                        entity.type = it.resultList[i].type
                        entity.accountNo = it.resultList[i].accountNo
                        entity.status = it.resultList[i].status
                        entity.name = it.resultList[i].name
                        entity.bankName = it.resultList[i].bankName
                        entity.iconUrl = it.resultList[i].iconUrl
                        list.add(entity)
                    }
                }
            }
        } else {
            exceptionHandlingLayout()
        }

        // Once the user has touched an electronic-account item, each refreshed list is followed by
        // an officeAccount call that updates authStatus.
        if (clickElectronicItem == "2") getMPresenter()?.officeAccount(false)

        // Runs on both branches, so an empty result also removes rows shown before.
        drawAccountAdapter?.notifyDataSetChanged()
    }

    override fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        exceptionHandlingLayout()
    }

    /**
     * Takes the entity two positions before the reported position and then dispatches on the
     * clicked child's id; only the electronic replace branch reads that entity.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val entity = adapter?.getItem(position - 2) as DrawAccountMultiItemEntity
        when (view?.id) {
            R.id.mReplace, R.id.mReplaceTV -> {
                // Card replacement opens the modify-card screen only when both adapter flags are
                // true; when yhcStatus is false a notice appears whose confirm button finishes
                // this activity, and when yhcStatus is true but the info flag is false nothing
                // happens.
                val yhcInfoStatus = drawAccountAdapter?.getYhcInfoStatus()
                val yhcStatus = drawAccountAdapter?.getYhcStatus()
                if (yhcStatus!!) {
                    if (yhcInfoStatus!!) NavigationManager.goToModifyCardActivity(this, getMDeliveryData())
                } else {
                    CommonDialogFragment.CommonDialogBuilder()
                            .setMessage("卡片正在审核中，暂时无法操作，请您耐心等待~")
                            .setTitle("温馨提示")
                            .setConfirmBtn("我知道了") { finish() }
                            .isAutoDismiss(true)
                            .build()
                            .show(supportFragmentManager, "test")
                }
            }
            R.id.mBindZFB, R.id.mBindZFBTV -> NavigationManager.goToBindZfbActivity(this, getMDeliveryData())
            R.id.mFace -> {
                // CASH_COME_SOURCE is set to CASH_ACCOUNT before the real-name dialog, so the
                // photo screen opened from it receives that marker in the bundle.
                getMDeliveryData()?.putString("CASH_COME_SOURCE", "CASH_ACCOUNT")
                RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                    override fun goToRealName() {
                        NavigationManager.goToRealNamePhotoActivity(this@DrawAccountActivity, getMDeliveryData())

                    }

                })
            }
            R.id.mElectronic -> {//签约电子账户
                clickElectronicItem = "2"
                getMDeliveryData()?.putString("CASH_COME_SOURCE", "CASH_ACCOUNT")
                NavigationManager.goToXBindElectronicActivity(this, getMDeliveryData())
            }
            // Uses the same two-flag check as card replacement, but with the electronic flags;
            // when both are true, a ChoiceDialog for the entity's accountNo calls back
            // chooseTopItem or chooseCenterItem.
            R.id.mElectronicReplace, R.id.mElectronicReplaceTV -> {
                clickElectronicItem = "2"
                val electronicStatus = drawAccountAdapter?.getElectronicStatus()
                val electronicInfoStatus = drawAccountAdapter?.getElectronicInfoStatus()

                if (electronicStatus!!) {
                    if (electronicInfoStatus!!) {
                        ChoiceDialog.show(this, entity.accountNo, this)
                    }
                } else {
                    CommonDialogFragment.CommonDialogBuilder()
                            .setMessage("电子卡片正在审核中，暂时无法操作，请您耐心等待~")
                            .setTitle("温馨提示")
                            .setConfirmBtn("我知道了") { finish() }
                            .isAutoDismiss(true)
                            .build()
                            .show(supportFragmentManager, "test")
                }
            }
        }
    }

    override fun chooseCenterItem() {
        // The answer arrives in updateSprataPhoneSuccess or updateSprataPhoneFail.
        getMPresenter()?.updateSprataPhone()
    }

    override fun chooseTopItem() {
        NavigationManager.goToXBindModifyCardActivity(this, getMDeliveryData())
    }

    override fun updateSprataPhoneSuccess(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo) {
        // Opens a web view on the url returned by the server, with View_Source set to change and
        // the page title set in the bundle.
        getMDeliveryData()?.putString("View_Source", "change")
        getMDeliveryData()?.putString("web_title", "修改手机号")
        getMDeliveryData()?.putString("web_url", it.url)
        NavigationManager.goToWebViewActivity(this, getMDeliveryData())
    }

    override fun updateSprataPhoneFail(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo) {
        showToast(it.msg)
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        authStatus = it.authStatus
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }
}

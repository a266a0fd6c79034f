/*
 * Shows the user's two withdrawal account rows, ZFB and YHC, each as a pair of views: an unbound
 * entry and a bound entry with a masked number. initListener starts a bind-card request through
 * the presenter. Its success handler sets which view of each pair shows, and stores the yhcStatus
 * and yhcInfoStatus flags that onClick later reads. An empty result swaps in an empty view with a
 * call button. A failed result shows both rows unbound. A refresh event and the draw-type callback
 * both repeat the bind-card request, so its result sets the final state of the rows.
 */
package com.elrazo.hkshanghutong.view.mine.activity.cashAccount

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UpdateSprataPhoneResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.kennyc.view.MultiStateView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.mine_activity_cash_account.*

class CashAccountActivity : BackBaseActivity<CashAccountContract.View, CashAccountPresenter>(), CashAccountContract.View, View.OnClickListener, ChoiceDialog.ChooseItemListener {
    override fun getLayoutID(): Int {
        return R.layout.mine_activity_cash_account
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Set true by bind-card statuses "5" and "0" with a card number, and false by "1". Other
    // results leave it as it is. When it is false, a tap on mReplaceYHC opens the notice dialog
    // instead of ChoiceDialog. It starts false, so a tap before any result also opens the notice.
    private var yhcStatus = false
    // Only status "5" sets this false. With yhcStatus true and this false, a tap on mReplaceYHC
    // does nothing.
    private var yhcInfoStatus = true
    private var realName: String? = null
    // Filled from the received bundle in initView; call() shows a toast instead of dialing when it
    // is null or blank.
    private var servicePhone: String? = null

    // Each row shows when any entry names its type. The bind-card request below then overrides the
    // rows for any account it reports.
    override fun getOfficeDrawTypeListSuccess(it: OfficeDrawTypeListResponse.OfficeDrawTypeListInfo) {
        if (it.resultList.isNotEmpty()) {
            if (it.resultList.any { d -> d.name == "支付宝" }) {
                zfbVisible(View.VISIBLE, View.GONE)
            } else {
                zfbVisible(View.GONE, View.GONE)
            }
            if (it.resultList.any { d -> d.name == "银行卡" }) {
                yhcVisible(View.VISIBLE, View.GONE)
            } else {
                yhcVisible(View.GONE, View.GONE)
            }
        } else {
            zfbVisible(View.GONE, View.GONE)
            yhcVisible(View.GONE, View.GONE)
        }
        // The row state set above is provisional; getOfficeSprataBindCardSuccess or Fail runs
        // afterwards and sets the rows again.
        mPresenter?.getOfficeSprataBindCard()
    }

    override fun getOfficeDrawTypeListFail(msg: String?) {
        showToast(msg)
    }

    override fun chooseTopItem() {
        // Reached from the dialog that onClick opens with "1" and this activity as listener; the
        // shared mDeliveryData bundle is passed on as is.
        NavigationManager.goToModifyCardActivity(this@CashAccountActivity, mDeliveryData)
    }

    override fun chooseCenterItem() {
        showToast("敬请期待！")
    }

    override fun updateSprataPhoneSuccess(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo) {
        // These keys go into the same mDeliveryData instance that other navigations here pass
        // along; if mDeliveryData is null, the puts are skipped.
        mDeliveryData?.putString("View_Source", "change")
        mDeliveryData?.putString("web_title", "修改手机号")
        mDeliveryData?.putString("web_url", it.url)
        NavigationManager.goToWebViewActivity(this@CashAccountActivity, mDeliveryData)
    }

    override fun updateSprataPhoneFail(it: UpdateSprataPhoneResponse.UpdateSprataPhoneInfo) {
        showToast(it.msg)
    }

    override fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        // Entries of type "1" drive the YHC row and type "3" the ZFB row; other types are ignored.
        // When several entries share a type, the last one sets the final state.
        if (it.resultList.isNotEmpty()) {
            (0 until it.resultList.size).forEach { i ->
                when (it.resultList[i].type) {
                    "1" -> { //银行卡
                        // "5", "1" and "0" with a number all show the bound view with a masked
                        // card number; they differ only in the flags that onClick reads. "0"
                        // without a number, and any other status, show the unbound view.
                        when (it.resultList[i].status) {
                            "5" -> {
                                mReplaceYHC.text = "补全信息"
                                yhcStatus = true
                                yhcInfoStatus = false
                                yhcVisible(View.GONE, View.VISIBLE)
                                mYHCTV.text = StringUtils.hideCardNo(it.resultList[i].accountNo)
                            }
                            "0" -> {
                                if (!it.resultList[i].accountNo.isNullOrBlank()) {
                                    yhcStatus = true
                                    yhcInfoStatus = true
                                    yhcVisible(View.GONE, View.VISIBLE)
                                    mYHCTV.text = StringUtils.hideCardNo(it.resultList[i].accountNo)
                                } else {
                                    yhcVisible(View.VISIBLE, View.GONE)
                                }
                            }
                            "1" -> {
                                yhcStatus = false
                                yhcVisible(View.GONE, View.VISIBLE)
                                mYHCTV.text = StringUtils.hideCardNo(it.resultList[i].accountNo)
                            }
                            else -> {
                                yhcVisible(View.VISIBLE, View.GONE)
                            }
                        }
                    }
                    "3" -> { // 支付宝
                        if (it.resultList[i].accountNo.isNullOrBlank()) {
                            zfbVisible(View.VISIBLE, View.GONE)
                        } else {
                            zfbVisible(View.GONE, View.VISIBLE)
                            // The blank check above has already ruled out null here.
                            val zfbAccount = it.resultList[i].accountNo!!
                            // Masks the middle four digits of each 11-digit run, e.g.
                            // "13812345678" becomes "138****5678"; an account with no such run is
                            // shown unchanged.
                            val iduPattern = Regex("""(\d{3})\d{4}(\d{4})""")
                            mZFBTV.text = iduPattern.replace(zfbAccount, "$1****$2")
                        }
                    }
                }
            }
        } else {
            replaceBindEmptyView()
        }
    }

    override fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        // Runs the base error layout, then shows both rows as unbound.
        exceptionHandlingLayout()
    }

    override fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo) {
        // Each entry may carry one or both account kinds. When several entries are non-blank, the
        // last one sets the masked text. An empty list is handled as an error layout.
        realName = it.realName
        if (it.accountlList.isNotEmpty()) {
            // A row shows unbound only when no entry holds that account.
            val noZFB = it.accountlList.all { a -> a.aliAccount.isNullOrBlank() }
            val noYHC = it.accountlList.all { a -> a.accountNo.isNullOrBlank() }
            (0 until it.accountlList.size).forEach { i ->
                if (noZFB) {
                    mBindZFB.visibility = View.GONE
                    mZFB.visibility = View.VISIBLE
                } else if (!it.accountlList[i].aliAccount.isNullOrBlank()) {
                    mZFB.visibility = View.GONE
                    mBindZFB.visibility = View.VISIBLE
                    val zfbAccount = it.accountlList[i].aliAccount!!
                    val iduPattern = Regex("""(\d{3})\d{4}(\d{4})""")
                    mZFBTV.text = iduPattern.replace(zfbAccount, "$1****$2")
                }
                if (noYHC) {
                    mBindYHC.visibility = View.GONE
                    mYHC.visibility = View.VISIBLE
                } else if (!it.accountlList[i].accountNo.isNullOrBlank()) {
                    mYHC.visibility = View.GONE
                    mBindYHC.visibility = View.VISIBLE
                    mYHCTV.text = StringUtils.hideCardNo(it.accountlList[i].accountNo)
                }
            }
        } else {
            exceptionHandlingLayout()
        }
    }

    override fun getOfficeAccountInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("提现账户")
        // Reads the key "MINE_SERVICE_PHONE" from the received bundle; it stays null if the bundle
        // or key is missing.
        servicePhone = mReceiverData?.getString("MINE_SERVICE_PHONE")
    }

    override fun onClick(view: View?) {
        // A null view throws here; ids not listed below are ignored.
        when (view!!.id) {
            R.id.mReplaceYHC -> {
                if (yhcStatus) {
                    if (yhcInfoStatus) {
                        ChoiceDialog.show(this, "1", this)
                    }
                } else {
                    CommonDialogFragment.CommonDialogBuilder()
                            .setMessage("卡片正在审核中，暂时无法操作，请您耐心等待~")
                            .setTitle("温馨提示")
                            .setConfirmBtn("我知道了") {
                                // Confirming closes the whole screen, not just the dialog.
                                finish()
                            }.isAutoDismiss(true)
                            .build().show(supportFragmentManager, "test")
                }
            }
            R.id.mReplaceZFB -> {
                NavigationManager.goToBindZfbActivity(this@CashAccountActivity, mDeliveryData)
            }
            R.id.mYHC -> {
                // The unbound card row does not open binding directly; the real-name dialog comes
                // first, and its callback opens the real-name photo screen.
                RealNameDialog.show(this@CashAccountActivity, object : RealNameDialog.PolicyListener {
                    override fun goToRealName() {
                        NavigationManager.goToRealNamePhotoActivity(this@CashAccountActivity, mDeliveryData)
                    }

                })
            }
            R.id.mZFB -> {
                NavigationManager.goToBindZfbActivity(this@CashAccountActivity, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mZFB.setOnClickListener(this)
        mYHC.setOnClickListener(this)
        mReplaceZFB.setOnClickListener(this)
        mReplaceYHC.setOnClickListener(this)
        // The bind-card request starts here, after the listeners are attached. The draw-type list
        // and account-info requests are not started from here.
        mPresenter?.getOfficeSprataBindCard()
    }

    override fun getChildPresent(): CashAccountPresenter {
        return CashAccountPresenter()
    }

    override fun receiveEvent(event: BaseEvent) {
        when (event.code) {
            1000009 -> {
                // The cast throws if an event of another class arrives with this code. Only a true
                // isRefresh reloads the accounts.
                if ((event as CashAccountEvent).isRefresh) {
                    mPresenter?.getOfficeSprataBindCard()
                }
            }
        }
    }

    override fun exceptionHandlingLayout() {
        // The base handling runs first; then both rows show their unbound view so the user can
        // still start binding.
        super.exceptionHandlingLayout()
        zfbVisible(View.VISIBLE, View.GONE)
        yhcVisible(View.VISIBLE, View.GONE)
    }

    // The first argument is for the unbound view and the second for the bound view; callers pass
    // one VISIBLE and one GONE, or both GONE.
    private fun zfbVisible(zfbVisibility: Int, bindZfbVisibility: Int) {
        mZFB.visibility = zfbVisibility
        mBindZFB.visibility = bindZfbVisibility
    }

    private fun yhcVisible(yhcVisibility: Int, bindYhcVisibility: Int) {
        mYHC.visibility = yhcVisibility
        mBindYHC.visibility = bindYhcVisibility
    }

    private fun replaceBindEmptyView() {
        // A new view is inflated on each empty result and replaces the EMPTY state view. With a
        // null parent, the root's layout params from XML are not applied.
        val emptyDrawTypeView = LayoutInflater.from(this).inflate(R.layout.mine_activity_draw_layout_unbind_account, null, false)
        mMSV.setViewForState(emptyDrawTypeView, MultiStateView.ViewState.EMPTY, true)
        MultiStateUtils.toEmpty(mMSV)
        emptyDrawTypeView.findViewById<TextView>(R.id.mEmptyCallTv).setOnClickListener {
            call()
        }
    }

    // A non-blank number goes through a runtime permission request before the dialer opens.
    private fun call() {
        when {
            servicePhone.isNullOrBlank() -> showToast("电话号码为空请稍后尝试！")
            else -> {
                // The dialer opens whether or not the permission is granted. ACTION_DIAL only opens
                // the dialer with the number filled in.
                RxPermissions(this)
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe {
                            // For servicePhone "4001234567" the URI is "tel:4001234567".
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$servicePhone")))
                        }
            }
        }
    }
}

/*
 * Lets the user enter an amount, pick a bound card and start a quick payment. Each edit to the
 * amount field posts messages to mHandler, which recomputes the fee and the net amount from the
 * chosen card's rates. Choosing a card in the dialog copies that card's rates into fields and
 * triggers the same recalculation. Tapping next formats the amount and requests storage, audio and
 * camera permissions, and requestPermissionsResult then asks the presenter to pay. A payment
 * success either opens a web page directly or runs a face check. The face token from that check
 * goes to resultPay, and a success there opens the web page and finishes the activity.
 */
package com.elrazo.hkshanghutong.view.quick.fragment.collect

import android.Manifest
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eidlink.face.FaceSdkManager
import com.eidlink.face.inter.OnGetResultListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsFragment
import com.elrazo.hkshanghutong.dialog.QuickChoiceCardListDialog
import com.elrazo.hkshanghutong.model.data.quick.OnlineBindCardInfoMultiItemEntity
import com.elrazo.hkshanghutong.model.data.quick.OnlinePayResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlinebindCardListResponse
import com.elrazo.hkshanghutong.model.data.quick.ResultPayResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.MoneyEditText
import com.lihang.ShadowLayout

class QuickCollectFragment : PermissionsFragment<QuickCollectContract.View, QuickCollectPresenter>(),
    QuickCollectContract.View, QuickChoiceCardListDialog.QuickChoiceCardListener {


    /**
     * Rebuilt on every bind-card list success. Only entries of type "1" are copied, then one blank
     * entry of type "2" is appended, so the dialog always gets at least one item.
     */
    private val dataList = ArrayList<OnlineBindCardInfoMultiItemEntity>()

    /**
     * Requested together when next is tapped. Payment starts from the requestPermissionsResult
     * override that follows this request.
     */
    private val manifestList =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )
    private val manifestDesc =
        arrayOf("申请手机信息相关权限"
        )

    /**
     * Set only by choiceCard and returned by getBankCode, so it stays empty until a card is
     * picked.
     */
    private var accountNo: String? = ""//当前选中银行卡号

    private var smallDrawFee: String? = ""//小额提现单笔费率
    private var smallSingleLowest: String? = ""//小额提现单笔最低费

    private var bigDrawFee: String? = ""//大额提现 单笔费率
    private var bigSingleLowest: String? = ""//大额提现单笔最低费

    /**
     * The chosen card's amount threshold. The handler compares the entered amount with it to
     * choose big or small rates, and it falls back to 1000 when blank.
     */
    private var gearAllowance: String? = ""

    override fun getLayoutRes(): Int {
        return R.layout.quick_fragment_collect
    }


    override fun getChildPresent(): QuickCollectPresenter {
        return QuickCollectPresenter()
    }

    override fun initData() {
        super.initData()
        // Both result labels start at zero before any amount is typed.
        requireView().findViewById<TextView>(R.id.mFeeTV).text = "0.00 元"
        requireView().findViewById<TextView>(R.id.mSjdzTV).text = "0.00 元"
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<LinearLayout>(R.id.mChoiceCard).setOnClickListener(this)
        requireView().findViewById<ShadowLayout>(R.id.mSlNext).setOnClickListener(this)
        requireView().findViewById<MoneyEditText>(R.id.mAmount)
            .addTextChangedListener(object : TextWatcher {
                // Runs after onTextChanged for the same edit. A blank field resets both labels;
                // otherwise message 1 recomputes the fee and net from the current text.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) {
                        requireView().findViewById<TextView>(R.id.mSjdzTV).text = "0.00 元"
                        requireView().findViewById<TextView>(R.id.mFeeTV).text = "0.00元"
                    } else {
                        mHandler.sendEmptyMessage(1)
                    }


                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Message 0 only resets the net label, so each edit queues a reset here and then a
                // recomputation via message 1 from afterTextChanged, handled in that order.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrBlank()) {
                        requireView().findViewById<TextView>(R.id.mSjdzTV).text = "0.00 元"
                    } else {
                        mHandler.sendEmptyMessage(0)
                    }

                }
            })
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mSlNext -> {
                var amount = getAmount()
                // The limit check runs before the blank case is handled.
                if (!StringUtils.isPassNum(amount, 5)) {
                    showToast("金额超出限制")
                    return
                }
                // An empty field is written back as a formatted zero, so the field holds a
                // formatted amount before payment starts.
                if (amount.isBlank()) {
                    requireView().findViewById<MoneyEditText>(R.id.mAmount)
                        .setText(BigDecimalUtils.formatAmount("0"))
                } else {
                    requireView().findViewById<MoneyEditText>(R.id.mAmount)
                        .setText(BigDecimalUtils.formatAmount(amount))
                }
                // Payment is not started here but from requestPermissionsResult after this
                // request.
                requestPermission(manifestList, manifestDesc)
            }

            R.id.mChoiceCard -> {
                // The list arrives in onlinebindCardListSuccess, which opens the card dialog.
                mPresenter?.onlinebindCardList()
            }
        }

    }

    @SuppressLint("HandlerLeak")
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.mSjdzTV).text =
                        "0.00" + " " + "元"


                }

                1 -> {

                    val accountNo = requireView().findViewById<TextView>(R.id.mCardTV).text.toString()
                    if (accountNo.isBlank()) {
                    }
                    var amount = getAmount()
                    // Blank rates are replaced with zero and stored back into the fields, so the
                    // defaults persist until choiceCard overwrites them.
                    if (smallDrawFee.isNullOrBlank()) {//小额提现单笔费率
                        smallDrawFee = "0.0"
                    }
                    if (smallSingleLowest.isNullOrBlank()) {//小额提现单笔最低费
                        smallSingleLowest = "0.0"
                    }
                    if (bigDrawFee.isNullOrBlank()) {//大额提现 单笔费率
                        bigDrawFee = "0.0"
                    }
                    if (bigSingleLowest.isNullOrBlank()) {//大额提现单笔最低费
                        bigSingleLowest = "0.0"
                    }
                    if (gearAllowance.isNullOrBlank()) {//档位限额
                        gearAllowance = "1000"
                    }

                    // Checked after the defaults, so the fields are filled even when no amount has
                    // been entered.
                    if (amount.isNullOrBlank()) {
                        return
                    }
                    //档位判断
                    if (BigDecimalUtils.compare2(
                            amount, gearAllowance
                        )
                    ) {
                        //大额
                        var dy = BigDecimalUtils.mul(bigDrawFee, amount, 2)
                        // The fee is the rate times the amount plus the per-transaction minimum,
                        // and the net is the amount minus the fee, each at two decimals. For
                        // example, amount 2000, rate 0.006 and minimum 2 give a fee of 12.00 + 2 =
                        // 14.00 and a net of 1986.00. This branch runs when compare2 returns true
                        // for the amount and gearAllowance.
                        var feet = BigDecimalUtils.add(dy, bigSingleLowest, 2)
                        var sjMoney = BigDecimalUtils.sub(amount, feet, 2)
                        requireView().findViewById<TextView>(R.id.mFeeTV).text = feet + " 元"
                        requireView().findViewById<TextView>(R.id.mSjdzTV).text = sjMoney + " 元"
                    } else {
                        //小额
                        var dy = BigDecimalUtils.mul(smallDrawFee, amount, 2)
                        // Same formula using the small-amount rate and minimum.
                        var feet = BigDecimalUtils.add(dy, smallSingleLowest, 2)
                        var sjMoney = BigDecimalUtils.sub(amount, feet, 2)
                        requireView().findViewById<TextView>(R.id.mFeeTV).text = feet + " 元"
                        requireView().findViewById<TextView>(R.id.mSjdzTV).text = sjMoney + " 元"
                    }

                }

            }
        }
    }


    //快捷支付成功
    override fun onLinePaySuccess(it: OnlinePayResponse.OnlinePayInfo) {

        // Only the exact string "0" skips the face check. Any other value, including null, shows
        // the confirm dialog, which starts the face check with the order code.
        if (it.faceAuthable == "0") {//无需刷脸

            // mReceiverData is reused to carry an empty title and the payment URL to the web view.
            mReceiverData?.putString("web_title", "")
            mReceiverData?.putString("web_url", it.url)
            NavigationManager.goToWebViewActivity(activity, mReceiverData)
        } else {
            //需要刷脸
            CommonDialogFragment.CommonDialogBuilder()
                .setMessage("您即将开启刷脸流程,点击开启继续！")
                .setTitle("温馨提示")
                .setCancelBtn()
                .setConfirmBtn {
                    //开始刷脸
                    startFace(it.orderCode)
                }.isAutoDismiss(true).build().show(childFragmentManager, "test")
        }

    }

    //开始刷脸
    private fun startFace(orderCode: String?) {


        // The SDK returns a face token on success, and only then is resultPay sent with the order
        // code captured from the payment response.
        FaceSdkManager.start(activity, object : OnGetResultListener {
            override fun onSuccess(faceToken: String?) {
                mPresenter?.resultPay(orderCode, faceToken)
            }

            // Recognised error codes get specific messages; any other code is shown raw.
            override fun onFailed(errorCode: String?, errorMessage: String?) {
                if (errorCode == "0600002") {
                    showToast("活体检测失败")
                } else if (errorCode == "0600003") {
                    showToast("网络异常")
                } else if (errorCode == "0600001") {
                    showToast("动态权限请求失败,请给予相应权限")
                } else {
                    showToast("刷脸失败${errorCode}")
                }

            }
        })
    }

    //快捷支付失败
    override fun onLinePayFail(it: OnlinePayResponse.OnlinePayInfo) {
        showToast(it.msg)
    }

    //绑卡列表成功
    override fun onlinebindCardListSuccess(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {
        dataList.clear()
        for (i in 0 until it.resultList.size) {

            // Each kept card carries its own rate set and threshold so choiceCard can copy them.
            if (it.resultList[i].type == "1") {
                val bindCardInfo = OnlineBindCardInfoMultiItemEntity()
                bindCardInfo.accountNo = it.resultList[i].accountNo //	交易卡卡号
                bindCardInfo.amount = it.resultList[i].amount //	档位限额
                bindCardInfo.bankName = it.resultList[i].bankName//	银行名称
                bindCardInfo.bankBackImg = it.resultList[i].bankBackImg//银行背景图
                bindCardInfo.id = it.resultList[i].id//	绑定的id
                //大额小额参数
                bindCardInfo.smallDrawFee = it.resultList[i].smallDrawFee//	小额提现 单笔费率
                bindCardInfo.smallSingleLowest = it.resultList[i].smallSingleLowest//小额提现 单笔最低费
                bindCardInfo.bigDrawFee = it.resultList[i].bigDrawFee//大额提现 单笔费率
                bindCardInfo.bigSingleLowest = it.resultList[i].bigSingleLowest//	大额提现 单笔最低费
                bindCardInfo.type = "1"
                bindCardInfo.itemTpe = 1
                dataList.add(bindCardInfo)
            }
        }
        // The trailing blank entry uses type "2" and item type 2, which sets it apart from the
        // card entries.
        val bindCardInfo = OnlineBindCardInfoMultiItemEntity()
        bindCardInfo.accountNo = "" //	交易卡卡号
        bindCardInfo.amount = "" //	档位限额
        bindCardInfo.bankName = ""   //	银行名称
        bindCardInfo.bankBackImg = ""//银行背景图
        bindCardInfo.id = ""//	绑定的id
        //大额小额参数
        bindCardInfo.smallDrawFee = ""//	小额提现 单笔费率
        bindCardInfo.smallSingleLowest = ""//小额提现 单笔最低费
        bindCardInfo.bigDrawFee = ""//大额提现 单笔费率
        bindCardInfo.bigSingleLowest = ""//	大额提现 单笔最低费
        bindCardInfo.type = "2"
        bindCardInfo.itemTpe = 2
        dataList.add(bindCardInfo)
        //显示弹框
        activity?.let {
            // No dialog is shown if the fragment has no activity.
            QuickChoiceCardListDialog.show(it, dataList, this)
        }
    }

    //绑卡列表失败
    override fun onlinebindCardListFail(it: OnlinebindCardListResponse.OnlinebindCardListInfo) {
        showToast(it.msg)
    }

    //获取支付状态成功
    override fun resultPaySuccess(it: ResultPayResponse.ResultPayInfo) {
        mReceiverData?.putString("web_title", "")
        mReceiverData?.putString("web_url", it.url)
        NavigationManager.goToWebViewActivity(activity, mReceiverData)
        // Finishing the host activity after opening the web view closes this screen.
        activity?.finish()
    }

    //获取支付状态失败
    override fun resultPayFail(it: ResultPayResponse.ResultPayInfo) {
        showToast(it.msg)
    }

    override fun getAmount(): String {
        return requireView().findViewById<MoneyEditText>(R.id.mAmount).text.toString()
    }

    override fun getBankCode(): String? {
        return accountNo
    }


    //选择弹框
    override fun choiceCard(item: OnlineBindCardInfoMultiItemEntity) {
        // Copies the chosen card's rates and threshold, which the handler reads on its next
        // message 1.
        accountNo = item.accountNo
        smallDrawFee = item.smallDrawFee
        smallSingleLowest = item.smallSingleLowest
        bigDrawFee = item.bigDrawFee
        bigSingleLowest = item.bigSingleLowest
        gearAllowance = item.amount
        requireView().findViewById<TextView>(R.id.mCardTV).text =
            StringUtils.hideCardNo(item.accountNo)
        // Keeps the last four characters of the card number, so a number ending in 1234 gives
        // 1234. The label is then overwritten with the bank name plus these digits, replacing the
        // masked number set just above.
        val lastTotalAcct =
            accountNo?.substring(accountNo!!.length - 4, accountNo!!.length)
        // Message 1 follows, recomputing the fee and net with the new rates for the amount already
        // entered.
        requireView().findViewById<TextView>(R.id.mCardTV).text =
            item.bankName + "  " + lastTotalAcct
        //发通知计算费率
        mHandler.sendEmptyMessage(1)
    }

    //添加新卡
    override fun addCard() {
        // mDeliveryData is passed on to the add-card screen.
        NavigationManager.goToQuickAddCardActivity(activity, mDeliveryData)
    }

    /**
     * Called from the base permission flow after requestPermission. This is the only place in this
     * screen where payment is started.
     */
    override fun requestPermissionsResult() {
        //调用 快捷支付接口
        mPresenter?.onlinePay()
    }

}

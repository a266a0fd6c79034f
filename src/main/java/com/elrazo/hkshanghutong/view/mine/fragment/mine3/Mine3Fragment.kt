/*
 * Drives the account screen: a presenter-backed fragment that requests the office account,
 * merchant status, payment info and order-menu list, then builds one multi-type list for
 * MineAdapter from the results. The list is rebuilt in stages. initTopItemData clears it and may
 * add a type-1 item, and the order-menu callback then appends type-3 bottom entries; the
 * multiList.size <= 1 guards stop a stage from appending twice. Presenter callbacks write shared
 * fields such as mAuthStatus, merState, mBusiImgStatus, reportStatus and includePaymentCode, which
 * the click handlers read to choose between navigation, a real-name dialog or a further request.
 * Clicks that need a server check first store their target in clickName, and
 * onNeedUpdateRealSuccess reads it to finish the navigation, with arguments carried in
 * mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.mine.fragment.mine3

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.CustomerServiceDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse.PageBusOrderItemInfo
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse.PageBusOrderListInfo
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse.CreditCardAgentUrlInfo
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse.MerchantStatusInfo
import com.elrazo.hkshanghutong.model.data.mine.AccountIsHaveResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse.OfficeAccountInfo
import com.elrazo.hkshanghutong.model.data.mine.mine.MineBottomResponse.MineBottomInfo
import com.elrazo.hkshanghutong.model.data.mine.mine.MineMultiItemEntity
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse.PayInfo
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem
import com.elrazo.hkshanghutong.model.data.user.UserResponse.UserInfo
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NetworkUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.cooperation.CooperationActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines.MachinesActivity
import com.elrazo.hkshanghutong.view.mine.adapter.MineAdapter
import com.elrazo.hkshanghutong.view.mine.listener.OnDynamicOderItemClickListener
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.mine_fragment_mine_3.*

import kotlin.math.abs

/**
 * description 我的页面
 */
class Mine3Fragment : BaseFragment<Mine3Contract.View, Mine3Presenter>(), Mine3Contract.View, BaseQuickAdapter.OnItemChildClickListener
        , OnDynamicOderItemClickListener, CustomerServiceDialog.CustomerServiceListener, SimpleListener {
    // Bottom entries built by initBottomItemData from bottomNames and bottomIcons; cleared and
    // refilled on every call, then copied one by one into multiList as type-3 items.
    private val bottomItemList = arrayListOf<MineBottomInfo>()
    // Whether the fixed collection code is usable. payInfoSuccess resets it to false and sets it
    // true only when the 80060040 channel entry has status "0"; the 固定收款码 click shows a toast when
    // it is false.
    private var includePaymentCode = true
    // Read by index together with bottomIcons, so both arrays must keep the same length and order;
    // the names are also the keys matched in onItemChildClick and onNeedUpdateRealSuccess.
    private var bottomNames = arrayOf("卡管理", "订单管理", "商户开通", "我的收益", "我的伙伴", "我的推荐人", "合作加盟", "客户服务", "设置")
    private var bottomIcons = arrayOf<Int>(R.drawable.icon_getmoney, R.drawable.mine_icon_order_manage, R.drawable.icon_openmer, R.drawable.shouyimingxi,
            R.drawable.icon_partner_line, R.drawable.icon_myreferee, R.drawable.icon_service_cooperation, R.drawable.icon_service_online, R.drawable.icon_setting)
    private val centerImages = arrayOf(R.drawable.mine_icon_mall_order, R.drawable.mine_icon_payment_order, R.drawable.mine_icon_card_order, R.drawable.mine_icon_purchase_order)
    // Items handed to MineAdapter: at most one type-1 item first, then type-3 bottom entries or a
    // type-2 order-menu item. Several builders append only while size <= 1, so the current size
    // decides whether a stage runs.
    private val multiList = arrayListOf<MineMultiItemEntity>()
    // Last loaded account, passed as OFFICE_ACCOUNT_INFO to the referrer screen; null before the
    // first officeAccountSuccess.
    private var mOfficeAccountInfo: OfficeAccountInfo? = null
    private var mineAdapter: MineAdapter? = null
    // Set by onCompanyAccountRealNameSuccess and put in the bundle as REAL_NAME_INFO by the
    // fixed-code click; null until that callback runs.
    private var compRealItem: CompanyAccountRealNameItem? = null
    // Report status of the 80060040 channel from payInfoSuccess. "2" sends the fixed-code click
    // straight to merchant access; otherwise "0", "1", "3" and "4" pick the outcome when images
    // need updating.
    private var reportStatus = ""
    // busiImgStatus from getMerchantStatusSuccess, empty when null; only "1" lets the fixed-code
    // click skip the report-status check.
    private var mBusiImgStatus = ""
    // Real-name status as text from officeAccountSuccess; getAuthStatus treats only "1" as
    // verified, so the default "0" keeps every protected entry behind the real-name dialog until
    // the account loads.
    private var mAuthStatus = "0"
    // Merchant status from getMerchantStatusSuccess; "1" to "4" choose which access screen the
    // fixed-code click opens, and any other value, including the default "0", opens none.
    private var merState = "0"
    private var mServicePhone = ""
    // Time of the last ACTION_DOWN on mPersonInfoIV, used to measure a 30-second press.
    private var time = 0L
    // Target remembered so onNeedUpdateRealSuccess knows where to resume; holds either a bottom
    // entry name or an order busCode such as "8006".
    private var clickName: String? = null

    // Order-menu entries from the server; getBusOrderMenuListSuccess replaces the reference, and
    // the list is passed on as the MANGAGE_LIST parcelable list.
    private var orderMenuList = arrayListOf<PageBusOrderItemInfo>()//订单管理列表
    // mobile and OEM_UID are filled only in initCenterItemData from stored data;
    // initCenterItemData and initBottomItemData compare them against fixed values, and
    // CatOfficeAgtTypeResponseSuccess copies mobile onto the new user.
    private var mobile = ""
    private var OEM_UID = ""
    private var mIsHave: String? = "1" //账号是否存在

    /**
     * 账号是否存在回调
     */
    override fun AccountIsHaveResponseSuccess(it: AccountIsHaveResponse.AccountIsHaveInfo) {
        mIsHave = it.isHave
        if (mIsHave == "0") {
            mSwitch.visibility = View.GONE
        } else {
            mSwitch.visibility = View.GONE
        }
    }

    override fun AccountIsHaveResponseFail(msg: String) {
        showToast(msg)
    }

    // Opts this fragment into the event bus so receiveEvent gets BaseEvent deliveries.
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // Handles only code 1000023. The cast assumes that code always comes as a CashAccountEvent and
    // throws ClassCastException otherwise; when isRefresh is true the same three requests as
    // update_mine_fragment_data are sent.
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000023) {//需要刷新一下数据
            if ((event as CashAccountEvent).isRefresh) {
                mPresenter?.officeAccount(false)
                mPresenter?.getMerchantStatus(false)
                mPresenter?.payInfo()
            }
        }

    }

    // Entry point for outside callers to reload account, merchant status and payment info; the
    // list itself is rebuilt through the officeAccount result calling initTopItemData.
    fun update_mine_fragment_data() {
        mPresenter?.officeAccount(false)
        mPresenter?.getMerchantStatus(false)
        mPresenter?.payInfo()
    }

    // Creates a new Mine3Presenter each time it is called; every request in this class goes
    // through mPresenter.
    override fun getChildPresent(): Mine3Presenter {
        return Mine3Presenter()
    }

    // Blocks the calling thread for 500 ms and then exits the whole app through AppManager;
    // reached from the long avatar press after the ISSHOWCHANGE flag is toggled. context!! throws
    // if the fragment is detached.
    override fun showChangeHost() {
        Thread.sleep(500)
        AppManager.AppExit(context!!)
    }

    //订单管理列表获取成功
    override fun getBusOrderMenuListSuccess(it: PageBusOrderListInfo) {
        // This empties the current list object before the field is pointed at the response's list.
        // The cast below throws if orderMenuList is not an ArrayList at runtime.
        orderMenuList.clear()
        orderMenuList = it.orderMenuList as ArrayList<PageBusOrderItemInfo>
        // Appends bottom entries only when multiList is empty or holds just the type-1 item, so a
        // repeated response does not duplicate them.
        if (multiList.size <= 1) {
            initBottomItemData()
        }
    }

    //订单管理失败
    override fun getBusOrderMenuListFail(msg: String?) {
        // The failure path still builds the bottom entries so the screen keeps its menu without
        // order data.
        showToast(msg)
        if (multiList.size <= 1) {
            initBottomItemData() //防止重复加载
        }
    }

    // Starts a rebuild. It clears multiList and adds the type-1 item only for a logged-in user
    // whose mAuthStatus is not "1", then requests the order menu, whose callback appends the rest.
    // Example: status "0" gives [type 1] followed by nine type-3 entries after the response;
    // status "1" gives an empty list followed by nine entries.
    private fun initTopItemData() {
        multiList.clear()
        val itemInfo = MineMultiItemEntity()
        if (mAuthStatus != "1" && !isTourist()) {
            itemInfo.itemTpe = 1
            multiList.add(itemInfo)
            // mineAdapter is still null during the first initData call, because initAdapter runs
            // afterwards, so nothing is notified then.
            mineAdapter?.run {
                notifyDataSetChanged()
            }
        }

        // The request result arrives in getBusOrderMenuListSuccess or getBusOrderMenuListFail, and
        // both go on to initBottomItemData.
        mPresenter?.getBusOrderMenuList(false)
    }


    override fun getLayoutRes(): Int = R.layout.mine_fragment_mine_3

    //修改底部自定义列表的数据
    private fun initCenterItemData() {
        // Assigns a drawable for each known busCode; entries with other codes keep whatever
        // loadImg they already had.
        for (l in 0 until orderMenuList.size) {//给图标赋值
            when (orderMenuList[l].busCode) {
                "8003" -> orderMenuList[l].loadImg = R.drawable.mine_icon_mall_order       //商城订单
                "8005" -> orderMenuList[l].loadImg = R.drawable.mine_icon_purchase_order   //采购订单
                "8006" -> orderMenuList[l].loadImg = R.drawable.mine_icon_payment_order    //支付订单
                "8008" -> orderMenuList[l].loadImg = R.drawable.mine_icon_payment_shop     //缴费订单
                "8002" -> orderMenuList[l].loadImg = R.drawable.mine_icon_card_order       //办卡订单
                "8001" -> orderMenuList[l].loadImg = R.drawable.mine_icon_pos_order        //交易订单
            }
        }
        // If no user info is stored, the safe call yields null and toString() turns it into the
        // text "null", which fails the comparison below.
        mobile = SPUtils.getUserInfo()?.mobile.toString()
        OEM_UID = SPUtils.getValue("OEM_UID").toString()
        // For one fixed mobile number or one fixed OEM_UID value, a 支付订单 entry with busCode 8006
        // is appended unless one is already present, so it is added at most once per list.
        if (mobile == "13000000000" || OEM_UID == "10012106191810002379") {
            var isHave = false
            for (l in 0 until orderMenuList.size) {
                if (orderMenuList[l].busCode == "8006") {
                    isHave = true
                }
            }
            if (!isHave) {
                // Arguments are positional; the busCode "8006" and the payment-order icon are the
                // values the click handlers and icons use.
                val itemInfo = PageBusOrderItemInfo(
                        "10012106191810002379", "",
                        "0", "", "8006", "", "支付订单", "聚合支付",
                "11", "", R.drawable.mine_icon_payment_order
                )
                orderMenuList.add(itemInfo)
            }
        }
        // The type-2 item keeps a reference to orderMenuList before initBottomItemData runs.
        // Because that method appends only while size <= 1 and this branch has just grown the
        // list, bottom entries follow only if multiList was empty here: from [] you get [type 2,
        // bottom…], but from [type 1] you get [type 1, type 2] only.
        if (multiList.size <= 1) {
            val middleEntity = MineMultiItemEntity()
            middleEntity.itemTpe = 2
            middleEntity.pageBusOrderListInfo = orderMenuList
            multiList.add(middleEntity)
            mineAdapter?.run {
                notifyDataSetChanged()
            }
            initBottomItemData() //防止重复加载
        }
    }

    //修改底部默认列表的数据
    private fun initBottomItemData() {
        // Rebuilds bottomItemList on every call, but copies it into multiList only while
        // multiList.size <= 1; otherwise the call only notifies the adapter.
        bottomItemList.clear()
        if (SPUtils.getValue("isShowStaticQrCode").toString() == "0") {//是否显示收款码
        }
        for (index in bottomIcons.indices) {
            // Unless initCenterItemData has set them, these fields keep their initial values and
            // the else branch builds the list.
            if (mobile == "13000000000" || OEM_UID == "10012106191810002379") {
                if (bottomNames[index] != "商户开通") {

                    // With 商户开通 skipped, the third flag marks index size - 2, which is 7 (客户服务),
                    // instead of the last index; the else branch marks index 8, 设置.
                    val infoBottom = if (index == bottomIcons.size - 2) {//添加水平分界线
                        MineBottomInfo(bottomIcons[index], bottomNames[index], true, true)
                    } else {//普通item
                        MineBottomInfo(bottomIcons[index], bottomNames[index], false, true)
                    }
                    bottomItemList.add(infoBottom)
                }

            } else {
                val infoBottom = if (index == bottomIcons.size - 1) {//添加水平分界线
                    MineBottomInfo(bottomIcons[index], bottomNames[index], true, true)
                } else {//普通item
                    MineBottomInfo(bottomIcons[index], bottomNames[index], false, true)
                }
                bottomItemList.add(infoBottom)
            }

        }
        // Example: multiList [type 1] has size 1, so nine type-3 items follow and the size becomes
        // ten; a later call at size ten appends nothing.
        if (multiList.size <= 1) {
            for (index in bottomItemList.indices) {
                val bottomEntity = MineMultiItemEntity()
                bottomEntity.itemTpe = 3
                bottomEntity.bottomInfo = bottomItemList[index]
                multiList.add(bottomEntity)
            }
        }

        // Notifies only when there is something to show; mineAdapter may still be null, and the
        // safe call then does nothing.
        if (multiList.size != 0) {
            mineAdapter?.notifyDataSetChanged()
        }

    }

    // Kept for the fixed-code click, which forwards it as REAL_NAME_INFO.
    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameItem) {//对公信息
        compRealItem = it
    }

    override fun onCompanyAccountRealNameFail(msg: String) {
        showToast(msg)
    }

    // Calls initTopItemData before initAdapter, so the first rebuild only fills multiList, which
    // the adapter then receives when it is built.
    override fun initData() {
        super.initData()

        //初始化自定义界面

        initTopItemData()
        // LOGIN_TYPE "1" is the value CatOfficeAgtTypeResponseSuccess stores after switching
        // identity.
        if (SPUtils.getValue("LOGIN_TYPE") == "1") {                //如果是服务商身份的登录
            mSwitch.visibility = View.GONE                 //直接就不需要显示切换按钮了
        }
        // Without a network the header is hidden and the state view shows its error page. The
        // merchant status and payment requests below are still sent in both cases.
        if (NetworkUtils.isNetworkAvailable(context)) {
            mPresenter?.officeAccount(false)
            mPresenter?.queryHaveOfficeType()
        } else {
            parallax.visibility = View.GONE
            MultiStateUtils.toError(mMSV)
        }
        // Registers this fragment as the click target for the empty and error views.
        MultiStateUtils.setEmptyAndErrorClick(mMSV, this)
        mPresenter?.getMerchantStatus(false)

        mPresenter?.payInfo()

        initAdapter()
    }

    private fun initAdapter() {
        val linearLayoutManager = CustomLinearLayoutManager(activity)
        // Scrolling is turned off on the layout manager, so the list does not scroll by itself.
        linearLayoutManager.setScrollEnabled(false)
        mRV.layoutManager = linearLayoutManager

        mineAdapter = MineAdapter(multiList)

        mRV.iAdapter = mineAdapter
        mineAdapter?.setOnItemChildClickListener(this)
        //订单管理的管理点击
        mineAdapter?.setOnLocalChildItemClickListener(this)
    }


    // Every click from a tourist opens the login dialog. Otherwise the avatar or name opens user
    // info, and mSwitch asks the presenter for the agent identity, answered in
    // CatOfficeAgtTypeResponseSuccess.
    override fun onMultiClick(v: View) {
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            when (v.id) {
                R.id.mPersonInfo, R.id.mPersonInfoIV -> {//个人基本信息
                    NavigationManager.goToUserInfoActivity(activity, getMDeliveryData())
                }
                R.id.mSwitch -> {//切换按钮
                    mPresenter?.catOfficeAgtType()
                }
            }
        }

    }

    //点击订单管理的item条目
    override fun onDynamicOrderItemClick(itemInfo: PageBusOrderItemInfo) {
        // Ignores a fast second tap, then requires real-name status "1". Otherwise the real-name
        // dialog offers photo verification with CASH_COME_SOURCE set to MINE_FRAGMENT.
        if (DoubleClickUtils.isFastDoubleClick()) return
        if (getAuthStatus()) {//如果已经实名了
            when (itemInfo.busCode) {
                "8006" -> {//支付订单
                    // clickName records the busCode for onNeedUpdateRealSuccess, though this
                    // branch navigates directly.
                    clickName = "8006"
                    NavigationManager.goToPayOrderActivity(activity, getMDeliveryData())
                    return
                }
                "8002" -> {//办卡订单
                    clickName = "8002"
                    // The statistics screen gets query and search type "0", busCode 8002, a title
                    // and an empty detail name through the shared bundle.
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", "8002")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "办卡订单")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
                    NavigationManager.goToRiseDetailStatusActivity(activity, getMDeliveryData())
                    return
                }
                "8008" -> {//缴费订单
                    clickName = "8008"
                    NavigationManager.goToOrderListActivity(activity, getMDeliveryData())
                    return
                }
                "8003" -> {//贷款订单
                    // Uses the same bundle keys as 8002, but with this item's busCode and a
                    // different title; clickName is left unchanged.
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "贷款订单")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", itemInfo.busCode)
                    mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
                    NavigationManager.goToRiseDetailStatusActivity(activity, getMDeliveryData())
                    return
                }
            }
            // Reached only when busCode is none of 8006, 8002, 8008 or 8003, since those branches
            // return. Matching is by display name, so an entry named 商城订单 with busCode 8003 never
            // gets here.
            when (itemInfo.orderMenuName) {
                "商城订单" -> {
                    // Builds a HomePageMenuInfo with the item's uid and busCode and the name in
                    // two positions, then passes it as Business_TRADE_ORDER_ITEM_INFO with view
                    // index 0.
                    val info = HomePageMenuInfo(itemInfo.uid,
                            "", "", itemInfo.busCode, "", "",
                            "商城订单", "", "", "商城订单", 0)
                    mDeliveryData?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", info)
                    mDeliveryData?.putString("HOME_TITLE", "商城订单")
                    mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                    NavigationManager.goToTradeOrderActivity(activity, getMDeliveryData())
                }
                "采购订单" -> {
                    val info = HomePageMenuInfo(itemInfo.uid,
                            "", "", itemInfo.busCode, "", "",
                            "采购订单", "", "", "采购订单", 0)
                    mDeliveryData?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", info)
                    mDeliveryData?.putString("HOME_TITLE", "采购订单")
                    mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                    NavigationManager.goToTradeOrderActivity(activity, getMDeliveryData())
                }
            }
        } else {
            RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                    NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                }

            })
        }
    }

    //订单管理的"管理"点击
    override fun onDynamicClick(list: MutableList<PageBusOrderItemInfo>) {
        // Uses the same real-name gate as the item click; the cast needs the list to be an
        // ArrayList at runtime, or it throws.
        if (getAuthStatus()) {//如果已经实名了
            mDeliveryData?.putParcelableArrayList("MANGAGE_LIST", list as ArrayList<PageBusOrderItemInfo>)
            NavigationManager.goToOrdermanageMoreActivity(activity, getMDeliveryData())
        } else {
            RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                    NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                }
            })
        }
    }

    // Only "1" counts as verified; "0" and every other value, including an empty string, return
    // false.
    private fun getAuthStatus(): Boolean {
        return when (mAuthStatus) {
            "1" -> true
            "0" -> false
            else -> false
        }
    }

    // Reads the item before the fast-tap and tourist checks. Using position - 2 assumes adapter
    // positions run two ahead of multiList indexes; a position below 2 throws
    // IndexOutOfBoundsException.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (multiList.size == 0) return
        val mineItem = multiList[position - 2]
        if (DoubleClickUtils.isFastDoubleClick()) return
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            when (view?.id) {
                com.pos.fuyu.R.id.mBottomLL -> {//底部自定义列表的条目
                    // The entry name goes into clickName so the reply to
                    // checkNeedUpdateRealAuthStat can resume the same target.
                    clickName = mineItem.bottomInfo.name
                    when (mineItem.bottomInfo.name) {
                        "我的推荐人" -> {
                            mDeliveryData?.putSerializable("OFFICE_ACCOUNT_INFO", mOfficeAccountInfo)
                            NavigationManager.goToMyReferencesActivity(activity, getMDeliveryData())
                        }
                        "合作加盟" -> startActivity(Intent(activity, CooperationActivity::class.java))
                        "机具申请" -> startActivity(Intent(activity, MachinesActivity::class.java))
                        "关注公众号" -> {
                            NavigationManager.goToWXThePublicNumActivity(activity, getMDeliveryData())
                        }
                        "我的伙伴" -> {
                            if (getAuthStatus()) {
                                NavigationManager.goToPartnerActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "我的收益" -> {
                            if (getAuthStatus()) {
                                NavigationManager.goToIncomeActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }

                                })
                            }
                        }
                        "我的积分" -> {
                            if (getAuthStatus()) {
                                NavigationManager.goToMineScoreActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "收货地址" -> {
                            if (getAuthStatus()) {
                                NavigationManager.goToAddressListActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "提现账户" -> {
                            if (getAuthStatus()) {
                                mDeliveryData?.putString("MINE_SERVICE_PHONE", mServicePhone)
                                NavigationManager.goToCashAccountActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })

                            }
                        }
                        "商户开通" -> {
                            if (getAuthStatus()) {
                                // Does not navigate here; onNeedUpdateRealSuccess opens the pay
                                // management screen for status "0", or after the dialog for status
                                // "1".
                                mPresenter?.checkNeedUpdateRealAuthStat()
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "在线客服" -> {
                            mDeliveryData?.putString("REDIRECT_URL", "https://support.example/webcall-cloud/m_client?jwt=JWT_PLACEHOLDER&tenantSn=")
                            NavigationManager.goToOnLineWebViewActivity(activity, getMDeliveryData())
                        }
                        "固定收款码" -> {
                            // Decision path: not verified leads to the real-name dialog, and
                            // includePaymentCode false leads to a toast. reportStatus "2", or any
                            // other status with mBusiImgStatus "1", opens the access screen chosen
                            // by merState. Otherwise reportStatus "0" runs the update check, "1",
                            // "3" and "4" show toasts, and other values do nothing.
                            if (getAuthStatus()) {
                                if (includePaymentCode) {
                                    if (reportStatus == "2") { // 已开通
                                        mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                                        mDeliveryData?.putBoolean("COLLECT", true)
                                        mDeliveryData?.putString("BUS_CODE", "80060040")
                                        // merState "1" to "4" each map to an access screen; any
                                        // other value leaves the click without effect.
                                        when (merState) {
                                            "1" -> NavigationManager.goToMerchantAccessActivity(activity, getMDeliveryData())
                                            "2" -> NavigationManager.goToSmall1AccessActivity(activity, getMDeliveryData())
                                            "3" -> NavigationManager.goTocompanyAccessActivity(activity, getMDeliveryData())
                                            "4" -> NavigationManager.goToCorporationAccessActivity(activity, getMDeliveryData())
                                        }
                                    } else {//未开通
                                        if (mBusiImgStatus == "1") {//如果不需要更新图片
                                            mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                                            mDeliveryData?.putBoolean("COLLECT", true)//是否来自收款码页面
                                            mDeliveryData?.putString("BUS_CODE", "80060040")
                                            when (merState) {
                                                "1" -> NavigationManager.goToMerchantAccessActivity(activity, getMDeliveryData())
                                                "2" -> NavigationManager.goToSmall1AccessActivity(activity, getMDeliveryData())
                                                "3" -> NavigationManager.goTocompanyAccessActivity(activity, getMDeliveryData())
                                                "4" -> NavigationManager.goToCorporationAccessActivity(activity, getMDeliveryData())
                                            }
                                        } else {//需要更新图片
                                            // Example: reportStatus "0" with mBusiImgStatus "0"
                                            // requests checkNeedUpdateRealAuthStat. Since
                                            // clickName is 固定收款码, a reply with status "0" opens
                                            // the fixed-code collection screen.
                                            when (reportStatus) {
                                                "0" -> mPresenter?.checkNeedUpdateRealAuthStat()
                                                "1" -> showToast("资质审核中 请耐心等候")
                                                "3", "4" -> showToast("固码开通失败，请在“商户开通”—“收款码”重新开通")
                                            }
                                        }
                                    }
                                } else {
                                    showToast("该业务暂未开通")
                                }
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }

                        }
                        "卡管理" -> {
                            if (getAuthStatus()) {
                                NavigationManager.goToCardBagActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "订单管理" -> {
                            if (getAuthStatus()) {
                                // Passes the current orderMenuList, which may include the 8006
                                // entry added in initCenterItemData.
                                mDeliveryData?.putParcelableArrayList("MANGAGE_LIST", orderMenuList)
                                NavigationManager.goToOrdermanageMoreActivity(activity, getMDeliveryData())
                            } else {
                                RealNameDialog.show(activity!!, object : RealNameDialog.PolicyListener {
                                    override fun goToRealName() {
                                        mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                        NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                                    }
                                })
                            }
                        }
                        "客户服务" -> {
                            // mServicePhone comes from officeAccountSuccess and stays empty until
                            // that runs.
                            mDeliveryData?.putString("phone", mServicePhone)
                            NavigationManager.goToServiceCenterActivity(activity, getMDeliveryData())
                        }

                        "设置" -> {
                            // Settings receives the raw status text, not the boolean from
                            // getAuthStatus.
                            mDeliveryData?.putString("AuthStatus", mAuthStatus)
                            NavigationManager.goToSettingActivity(activity, getMDeliveryData())
                        }
                        "意见反馈" -> {
                            NavigationManager.goToFeedbackActivity(activity, getMDeliveryData())
                        }
                        "设备管理" -> {
                            NavigationManager.goToBrandActivity(activity, getMDeliveryData())
                        }
                    }
                }
                // This child click skips the auth check and opens real-name verification directly.
                R.id.mNoticeRealNameIV -> {
                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                    NavigationManager.goToRealNamePhotoActivity(activity, getMDeliveryData())
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Fades the top bar in as the app bar collapses. Example: totalScrollRange 400 and
        // verticalOffset -200 give 255 × 0.5 = 127.5, which truncates to alpha 127 for both the
        // blue background and the white title.
        mABL.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            LogUtils.d("当前滑动的值", "滚动百分比totalScrollRange=${abs(verticalOffset * 1f) / appBarLayout.totalScrollRange}；滚动距离verticalOffset =$verticalOffset")
            val alphaColor = (255 * (abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange)).toInt()
            mTopLL.setBackgroundColor(Color.argb(alphaColor, 28, 108, 255))
            mMineTitle.setTextColor(Color.argb(alphaColor, 255, 255, 255))
            // The switch listener is set inside this callback, so it is attached once the app bar
            // reports an offset and set again on every change.
            mSwitch.setOnClickListener(this)
        })
        mSRL.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Pull-to-refresh reloads only the office account; its success path rebuilds the list
            // through initTopItemData.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.officeAccount(false)
            }
        })
        mPersonInfo.setOnClickListener(this)
        mPersonInfoIV.setOnClickListener(this)
        // Returning true consumes every touch on the avatar. A press held longer than 30 000 ms
        // flips ISSHOWCHANGE and exits the app via showChangeHost; a shorter press resets time to
        // 0.
        mPersonInfoIV.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> time = System.currentTimeMillis()
                MotionEvent.ACTION_UP -> {
                    if (System.currentTimeMillis() - time > 30 * 1000) {
                        // The !! assumes getBoolean never returns null when given a default.
                        val showChange: Boolean = SPUtils.getBoolean("ISSHOWCHANGE", false)!!
                        SPUtils.setValue("ISSHOWCHANGE", !showChange)
                        showChangeHost()
                    } else {
                        time = 0
                    }
                }
            }
            true
        }

    }

    // Keeps light status-bar text over the header.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

    // Reloads office type, account, merchant status and payment info; unlike
    // update_mine_fragment_data, it also queries the office type.
    override fun onResult() {
        mPresenter?.queryHaveOfficeType()
        mPresenter?.officeAccount(false)
        mPresenter?.getMerchantStatus(false)
        mPresenter?.payInfo()
    }

    // Shows the content, stores the account, and copies authStatus and servicePhone as text. A
    // null authStatus becomes "null", which getAuthStatus treats as not verified.
    override fun officeAccountSuccess(it: OfficeAccountInfo) {
        parallax.visibility = View.VISIBLE
        MultiStateUtils.toContent(mMSV)
        mOfficeAccountInfo = it
        mAuthStatus = it.authStatus.toString()
        mServicePhone = it.servicePhone.toString()
        val finalName = if (it.realName.isNullOrBlank()) {
            it.officeName
        } else it.officeName
        // Tourists see the stored office name and no badge, and the !! throws if no user info is
        // stored. Others get the badge matching mAuthStatus, and the list is rebuilt.
        if (isTourist()) {
            mName.text = SPUtils.getUserInfo()!!.officeName
            mRealNameIV.visibility = View.GONE
        } else {
            mName.text = StringUtils.nameEndOmit(finalName)
            mRealNameIV.visibility = View.VISIBLE
            if (mAuthStatus == "1") {
                mRealNameIV.setImageResource(R.drawable.mine_icon_real_name)
                initTopItemData()
            } else {
                mRealNameIV.setImageResource(R.drawable.mine_icon_not_real_name)
                initTopItemData()
            }
        }
        // Masks four digits after the first three of an 11-digit run, so 12345678901 becomes
        // 123****8901. Text that does not match stays unchanged, and a missing user leaves null.
        mPhone.text = SPUtils.getUserInfo()?.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        // rgtLevel "0" hides the level label; any other value shows rgtName.
        if (it.rgtLevel == "0") {
            mVipLevelIV.visibility = View.GONE
        } else {
            mVipLevelIV.visibility = View.VISIBLE
            mVipLevelIV.text = it.rgtName
        }
    }

    // Clears the list and requests the order menu; because the size is now 0, its callback refills
    // the bottom entries, while the state view shows its empty page.
    override fun officeAccountFail(it: OfficeAccountInfo) {
        multiList.clear()
        mPresenter?.getBusOrderMenuList(false)
        parallax.visibility = View.GONE
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getMerchantStatusSuccess(it: MerchantStatusInfo) {
        // A null status becomes an empty string, which differs from "0", so getMerchantInfo is
        // requested in that case as well as for "1" to "4".
        merState = it.status ?: ""
        mBusiImgStatus = it.busiImgStatus ?: ""
        if (merState != "0") {
            mPresenter?.getMerchantInfo()
        }
    }

    // On failure merState and mBusiImgStatus keep their last values, or "0" and empty if no
    // success has arrived.
    override fun getMerchantStatusFail(msg: String?) {

    }

    override fun payInfoSuccess(it: PayInfo) {
        // Starts from false on each call, so a missing 80060040 channel disables the fixed code;
        // reportStatus then keeps its previous value.
        includePaymentCode = false
        for (i in 0 until it.onlineOfficeBusFeeInfos.size) {
            when (it.onlineOfficeBusFeeInfos[i].channelBusCode) {
                "80060040" -> {
                    if (it.onlineOfficeBusFeeInfos[i].status == "0") {
                        includePaymentCode = true
                    }
                    // Example: an entry with channelBusCode 80060040, status "1" and reportStatus
                    // "2" leaves includePaymentCode false and sets reportStatus to "2"; the loop
                    // stops at the first matching entry.
                    reportStatus = it.onlineOfficeBusFeeInfos[i].reportStatus ?: ""
                    break
                }
            }
        }
    }

    // On failure includePaymentCode and reportStatus stay as they were, so the defaults (true and
    // empty) apply if no success has arrived.
    override fun payInfoFail(msg: String) {

    }

    /**
     * 联系客服
     * @param mobile String
     */
    override fun onCall(mobile: String) {
        // The dialer opens whether or not the permission is granted.
        val mRxPermissions = RxPermissions(activity!!)
        // RxPermissions is created for the host activity, and activity!! throws when the fragment
        // is detached; the dial intent uses a tel: URI built from the given number.
        mRxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile")))
                }
    }

    override fun CatOfficeAgtTypeResponseSuccess(it: UserInfo) {
        LogUtils.d("用户-->服务商", "${it.oemUid} = ${it.officeCode}")
        // The returned user gets this fragment's mobile field before it is stored; then OEM_UID
        // and LOGIN_TYPE "1" are saved, and initData reads LOGIN_TYPE to hide mSwitch.
        it.mobile = mobile
        SPUtils.setUserInfo(it)
        SPUtils.setValue("OEM_UID", it.oemUid)
        SPUtils.setValue("LOGIN_TYPE", "1")
        // All activities are finished before the service-provider main screen is opened.
        AppManager.finishAllActivity()
        NavigationManager.goToServiceProMainActivity(activity, getMDeliveryData())
    }

    override fun CatOfficeAgtTypeResponseFail(msg: String?) {
        showToast(msg)
    }

    override fun queryMerchantServeJumpUrlSuccess(it: CreditCardAgentUrlInfo?) {
        // A null response puts a null REDIRECT_URL into the bundle and still opens the web view.
        mDeliveryData?.putString("REDIRECT_URL", it?.jumpUrl)
        NavigationManager.goToOnLineWebViewActivity(activity, getMDeliveryData())
    }

    override fun queryMerchantServeJumpUrlFail(msg: String?) {
        showToast(msg)
    }

    // Resumes the click stored in clickName. Status "0" navigates at once. Status "1" asks first
    // and then either continues (暂不补充) or opens verification with status "3" and the returned
    // centerUid. Status "2" opens verification directly, and unknown status or clickName values do
    // nothing.
    override fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatInfo) {
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            when (it.status) {
                "0" -> {
                    // The clickName values set in this class are bottom entry names and the
                    // busCodes 8006, 8002 and 8008.
                    when (clickName) {
                        "固定收款码" -> {
                            NavigationManager.goToFixedCodeCollectActivity(activity, getMDeliveryData())
                        }
                        "8002" -> {
                            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
                            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", "8002")
                            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "办卡订单")
                            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
                            NavigationManager.goToRiseDetailStatusActivity(activity, getMDeliveryData())
                        }
                        "8006" -> {//支付订单
                            NavigationManager.goToPayOrderActivity(activity, getMDeliveryData())
                        }
                        "8008" -> {//缴费订单
                            NavigationManager.goToOrderListActivity(activity, getMDeliveryData())
                        }
                        "卡管理" -> {
                            NavigationManager.goToCardBagActivity(activity, getMDeliveryData())
                        }
                        "商户开通" -> {
                            NavigationManager.goToPayManageActivity(activity, getMDeliveryData())
                        }
                        "我的伙伴" -> {
                            NavigationManager.goToPartnerActivity(activity, getMDeliveryData())
                        }
                        "我的收益" -> {
                            NavigationManager.goToIncomeActivity(activity, getMDeliveryData())
                        }
                        "我的积分" -> {
                            NavigationManager.goToMineScoreActivity(activity, getMDeliveryData())
                        }
                        "提现账户" -> {
                            mDeliveryData?.putString("MINE_SERVICE_PHONE", mServicePhone)
                            NavigationManager.goToCashAccountActivity(activity, getMDeliveryData())
                        }
                        "收货地址" -> {
                            NavigationManager.goToAddressListActivity(activity, getMDeliveryData())
                        }
                        "设备管理" -> {
                            NavigationManager.goToBrandActivity(activity, getMDeliveryData())
                        }
                    }
                }

                "1" -> {
                    // The cancel button repeats the status "0" navigation;
                    // activity?.supportFragmentManager!! throws if the fragment has no activity.
                    CommonDialogFragment.CommonDialogBuilder()
                            .setMessage("您有资质未补充!")
                            .setTitle("温馨提示")
                            .setCancelBtn("暂不补充") {
                                when (clickName) {
                                    "固定收款码" -> {
                                        NavigationManager.goToFixedCodeCollectActivity(activity, getMDeliveryData())
                                    }
                                    "8002" -> {
                                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
                                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")
                                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE", "8002")
                                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "办卡订单")
                                        mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
                                        NavigationManager.goToRiseDetailStatusActivity(activity, getMDeliveryData())
                                    }
                                    "8006" -> {//支付订单
                                        NavigationManager.goToPayOrderActivity(activity, getMDeliveryData())
                                    }
                                    "8008" -> {//缴费订单
                                        NavigationManager.goToOrderListActivity(activity, getMDeliveryData())
                                    }
                                    "卡管理" -> {
                                        NavigationManager.goToCardBagActivity(activity, getMDeliveryData())
                                    }
                                    "商户开通" -> {
                                        NavigationManager.goToPayManageActivity(activity, getMDeliveryData())
                                    }
                                    "我的伙伴" -> {
                                        NavigationManager.goToPartnerActivity(activity, getMDeliveryData())
                                    }
                                    "我的收益" -> {
                                        NavigationManager.goToIncomeActivity(activity, getMDeliveryData())
                                    }
                                    "我的积分" -> {
                                        NavigationManager.goToMineScoreActivity(activity, getMDeliveryData())
                                    }
                                    "提现账户" -> {
                                        mDeliveryData?.putString("MINE_SERVICE_PHONE", mServicePhone)
                                        NavigationManager.goToCashAccountActivity(activity, getMDeliveryData())
                                    }
                                    "收货地址" -> {
                                        NavigationManager.goToAddressListActivity(activity, getMDeliveryData())
                                    }
                                    "设备关联" -> {
                                        NavigationManager.goToBrandActivity(activity, getMDeliveryData())
                                    }
                                }
                            }
                            .setConfirmBtn("前去补充") {
                                // status "3" and centerUid go to the verification screen, and
                                // CASH_COME_SOURCE marks this screen as the origin.
                                mDeliveryData?.putString("status", "3")
                                mDeliveryData?.putString("centerUid", it.centerUid)
                                mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                NavigationManager.goToUserVerifyActivity(activity, getMDeliveryData())
                            }
                            .isAutoDismiss(true)
                            .build().show(activity?.supportFragmentManager!!, "test")
                }
                "2" -> {
                    mDeliveryData?.putString("status", "3")
                    mDeliveryData?.putString("centerUid", it.centerUid)
                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                    NavigationManager.goToUserVerifyActivity(activity, getMDeliveryData())
                }
            }
        }
    }

    // The failure message is shown as a toast, and clickName is left as it was.
    override fun onNeedUpdateRealFail(it: String) {
        showToast(it)
    }
}

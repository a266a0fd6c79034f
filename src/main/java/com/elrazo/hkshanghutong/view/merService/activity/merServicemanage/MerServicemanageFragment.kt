/*
 * Drives a merchant-services screen with a banner carousel on top and two grids of service tiles
 * whose contents depend on whether the user has a bound merchant. initData,
 * update_mer_service_fragment_data and onStart ask the presenter for banner data, the withdrawal
 * account and the bound-merchant record. The presenter's success callbacks fill bannerList,
 * mAuthStatus, certNbr and isBind, and rebuild headerList and footList in place. A tile click is
 * dispatched on the tile's display name and, depending on login, real-name status and binding
 * state, opens a screen, a real-name prompt or a bind or unbind dialog. Banner clicks route
 * through goToBusiness, goToAndroid, goToBanner or goToWeb by the banner's target and param, and
 * banner auto-play runs between onStart and onStop.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merServicemanage

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.ConfirmUnbindDialog
import com.elrazo.hkshanghutong.dialog.MerUnBindDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerServiceManageBean
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind.WxSecondActivity
import com.elrazo.hkshanghutong.view.merService.adapter.MerManageFootAdapter
import com.elrazo.hkshanghutong.view.merService.adapter.MerManageHeaderAdapter
import com.elrazo.hkshanghutong.view.merService.adapter.MerServiceManageAdapter
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_mer_service_manage.*
import org.litepal.LitePal
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Description ：MerServicemanageFragment 表述 商户服务
 */

class MerServicemanageFragment : BaseFragment<MerServicemanageContract.View, MerServicemanagePresenter>(), MerServicemanageContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * First entry whose isFlag is "1" from the last bind-list reply. It stays null until such a
     * reply arrives, and a reply with no flagged entry leaves the previous value in place.
     */
    private var merList: BindMerListResponse.MerList? = null
    /**
     * Time in milliseconds of the last tile click that passed the debounce in onItemClick; the
     * initial 0 lets the first click through.
     */
    private var lastClickTime: Long = 0
    private var merServiceManageAdapter: MerServiceManageAdapter? = null
    private var headerAdapter: MerManageHeaderAdapter? = null
    private var footAdapter: MerManageFootAdapter? = null
    /**
     * Tiles for the upper grid. The same list instance is handed to headerAdapter, so it is
     * cleared and refilled in place rather than replaced; footList is handled the same way.
     */
    private val headerList: MutableList<MerServiceManageBean> = mutableListOf()
    private val footList: MutableList<MerServiceManageBean> = mutableListOf()
    /**
     * ID number from the bound-merchant reply, passed on under the keys certNbr, certNum or
     * idCardNum. It stays empty until that reply arrives.
     */
    private var certNbr: String = ""
    //轮播数据
    private val bannerList = ArrayList<BannerInfoUrl>()
    /**
     * Binding state from the bound-merchant reply. Only "0" counts as bound, so the initial "-1"
     * and a null reply both lead to the unbound tiles and to the bind screen.
     */
    private var isBind: String? = "-1" //代表未设置状态
    /**
     * Real-name status from the withdrawal-account reply, read by getAuthStatus. Until that reply
     * arrives, the default "0" makes every gated tile show the real-name dialog.
     */
    private var mAuthStatus: String = "0"


    /**
     * Returns a new presenter instance on each call.
     */
    override fun getChildPresent(): MerServicemanagePresenter? {
        return MerServicemanagePresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_mer_service_manage
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    /**
     * Starts the three requests, then builds a default unbound tile layout so the grids are not
     * empty before getOfficeBindMerchantSuccess replaces them. These names match the unbound
     * branch there and the cases in onItemClick, so the three places must stay in step.
     */
    override fun initData() {
        super.initData()
        mABC.titleTextView.text = "商户服务"
        //获取轮播
        mPresenter?.bannerMould(true)
        //查询提现账户
        mPresenter?.officeAccount(false)
        //获取微信绑定商户的信息
        mPresenter?.getOfficeBindMerchant()
        startAutoPlay()
        headerAdapter = MerManageHeaderAdapter()
        footAdapter = MerManageFootAdapter()

        //上面bean集合
        headerList.add(MerServiceManageBean(R.drawable.shanghubangding, "商户绑定"))
        headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
        headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
        headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
        //下面bean集合
        footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
        footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))

        // The adapters receive the field lists themselves, which getOfficeBindMerchantSuccess
        // later clears and refills.
        headerAdapter?.setNewData(headerList)
        footAdapter?.setNewData(footList)
        rvHeader.adapter = headerAdapter
        rvFoot.adapter = footAdapter


        mABC.leftIconView.visibility = View.GONE
        // Both grids share this fragment as their listener, and onItemClick tells tiles apart by
        // name, not by adapter or position.
        headerAdapter?.onItemClickListener = this
        footAdapter?.onItemClickListener = this

    }

    /**
     * Re-runs the same three requests and restarts auto-play without rebuilding the adapters. The
     * tiles change only once getOfficeBindMerchantSuccess returns.
     */
    fun update_mer_service_fragment_data() {
        //获取轮播
        mPresenter?.bannerMould(true)
        //查询提现账户
        mPresenter?.officeAccount(false)
        //获取微信绑定商户的信息
        mPresenter?.getOfficeBindMerchant()
        startAutoPlay()
    }

    //取出标记为1的绑定商户
    override fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo) {
        // Takes the first entry with isFlag "1" and stops. For example, flags "0", "1", "1" pick
        // the second entry.
        for (i in it.list) {
            if (i.isFlag == "1") {
                merList = i
                break
            }
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val time = System.currentTimeMillis()
        //防止快速重复点击
        if (time - lastClickTime < clickTime) {
            return
        }
        lastClickTime = time
        // Visitors see the login prompt for every tile, before any tile-specific check runs.
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            val manageBean: MerServiceManageBean =
                adapter?.data?.get(position) as MerServiceManageBean
            // Branches are chosen by the tile's name string. A tile renamed in initData or
            // getOfficeBindMerchantSuccess must be renamed here too, or it falls into the empty
            // else.
            when (manageBean.name) {
                "商户查询" -> {
                    // This tile exists only in the bound layout. It needs real-name status "1" and
                    // passes the ID number as certNum with isSelect true.
                    if (getAuthStatus()) {
                        mDeliveryData?.putString("title", manageBean.name)
                        mDeliveryData?.putBoolean("isSelect", true)
                        mDeliveryData?.putString("certNum", certNbr)
                        NavigationManager.goToMerSelectActivity(activity!!, mDeliveryData)
                    } else {
                        // Real-name prompt: its button tags the request with CASH_COME_SOURCE set
                        // to MINE_FRAGMENT before opening the photo step. The same dialog repeats
                        // in each gated branch below.
                        RealNameDialog.show(
                            activity!!,
                            object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(activity!!, mDeliveryData)
                                }


                            })
                    }
                }
                "交易查询" -> {
                    if (getAuthStatus()) {
                        // Bound users go straight to the transaction query; all others are sent to
                        // binding with isCheck false.
                        if (isBind == "0") {
                            NavigationManager.goToTransactionSelectActivity(activity!!, mDeliveryData)
                        } else {
                            mDeliveryData?.putString("certNbr", certNbr)
                            mDeliveryData?.putBoolean("isCheck", false)
                            NavigationManager.goToMerBindActivity(activity!!, mDeliveryData)
                        }
                    } else {
                        RealNameDialog.show(
                            activity!!,
                            object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(activity!!, mDeliveryData)
                                }
                            }
                        )
                    }
                }
                "结算查询" -> {
                    // Same gating as 交易查询, but bound users open the settlement query.
                    if (getAuthStatus()) {
                        if (isBind == "0") {
                            NavigationManager.goToSettleSelectActivity(activity!!, mDeliveryData)
                        } else {
                            mDeliveryData?.putString("certNbr", certNbr)
                            mDeliveryData?.putBoolean("isCheck", false)
                            NavigationManager.goToMerBindActivity(activity!!, mDeliveryData)
                        }
                    } else {
                        RealNameDialog.show(
                            activity!!,
                            object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(activity!!, mDeliveryData)
                                }
                            }
                        )
                    }
                }
                "终端流量查询" -> {
                    // This tile has no real-name or binding check, only the tourist check above.
                    NavigationManager.goToTerFlowSelectActivity(activity, mDeliveryData)
                }
                "商户绑定" -> {
                    //判断实名状态
                    if (getAuthStatus()) {
                        // Binding needs real-name status but not any particular binding state;
                        // certNbr and isCheck false go with it.
                        mDeliveryData?.putString("certNbr", certNbr)
                        mDeliveryData?.putBoolean("isCheck", false)
                        NavigationManager.goToMerBindActivity(activity!!, mDeliveryData)
                    } else {
                        RealNameDialog.show(
                            activity!!,
                            object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(activity!!, mDeliveryData)
                                }
                            }
                        )
                    }
                }
                "商户资质核验" -> {
                    if (getAuthStatus()) {
                        // When bound, the ID number is sent under the key idCardNum. When unbound,
                        // the user is asked to bind first, and accepting opens binding with
                        // isCheck true, the only branch that sets it to true.
                        if (isBind == "0") {
                            mDeliveryData?.putString("idCardNum", certNbr)
                            NavigationManager.goToMerCheckActivity(activity!!, mDeliveryData)
                        } else {
                            ConfirmUnbindDialog.show(
                                activity!!,
                                "是否去绑定商户",
                                "放弃",
                                "绑定",
                                object : ConfirmUnbindDialog.ConfirmUnbindListener {
                                    override fun onRight() {
                                        mDeliveryData?.putString("certNbr", certNbr)
                                        mDeliveryData?.putBoolean("isCheck", true)
                                        NavigationManager.goToMerBindActivity(activity!!, mDeliveryData)
                                    }

                                    // Choosing 放弃 just closes the dialog.
                                    override fun onLeft() {

                                    }
                                }
                            )
                        }
                    } else {
                        RealNameDialog.show(
                            activity!!,
                            object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    mDeliveryData?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(activity!!, mDeliveryData)
                                }
                            }
                        )
                    }
                }
                "微信二次认证" -> {
                    // Opened with a plain Intent, without mDeliveryData and without real-name or
                    // binding checks.
                    startActivity(Intent(activity, WxSecondActivity::class.java))
                }
                "商户解绑" -> {
                    //dialog提示
                    MerUnBindDialog.show(activity as Context, "", object : MerUnBindDialog.MerBindResultListener {
                        override fun onCancle() {

                        }

                        // Unbinding takes two confirmations: this dialog, then
                        // ConfirmUnbindDialog. Only its 解绑 button calls the presenter, whose
                        // success path refetches the binding record.
                        override fun onUnBind() {
                            ConfirmUnbindDialog.show(
                                activity as Context,
                                "是否确认解除绑定",
                                "放弃",
                                "解绑",
                                object : ConfirmUnbindDialog.ConfirmUnbindListener {
                                    override fun onRight() {
                                        mPresenter?.unbindMerchant()
                                    }

                                    override fun onLeft() {

                                    }
                                }
                            )
                        }
                    })

                }
                else -> {
                }
            }
        }


    }

    /**
     * 查询绑定商户信息成功
     */
    override fun getOfficeBindMerchantSuccess(it: OfficeBindMerchantResponse.OfficeBindMerchantInfo?) {
        // Both lists are cleared first, so a repeat reply from onStart, unbindMerchantSuccess or a
        // refresh does not append duplicate tiles.
        headerList.clear()
        footList.clear()
        // A null reply or a null certNbr leaves an empty string.
        certNbr = it?.certNbr?.toString() ?: ""
        // A null reply makes isBind null, which every check then treats as unbound.
        isBind = it?.isBind
        // The bound layout starts the header with 商户查询 instead of 商户绑定 and adds 商户解绑 to the foot.
        // That gives 4 + 3 tiles, against 4 + 2 when unbound.
        if (it?.isBind == "0") {
            //上面bean集合
            headerList.add(MerServiceManageBean(R.drawable.shanghuchaxun, "商户查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
            headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
            //下面bean集合
            footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
            footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))
            footList.add(MerServiceManageBean(R.drawable.shanghujiebang, "商户解绑"))
        } else {
            //上面bean集合
            headerList.add(MerServiceManageBean(R.drawable.shanghubangding, "商户绑定"))
            headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
            headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
            //下面bean集合
            footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
            footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))
        }
        // The adapters already hold these list instances, so setNewData and notifyDataSetChanged
        // redraw the grids from the refilled contents.
        headerAdapter?.setNewData(headerList)
        footAdapter?.setNewData(footList)
        headerAdapter?.notifyDataSetChanged()
        footAdapter?.notifyDataSetChanged()

    }

    override fun getOfficeBindMerchantFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Reloading the bound-merchant record swaps the grids back to the unbound layout once the
     * reply arrives.
     */
    override fun unbindMerchantSuccess(msg: String) {
        showToast("解绑成功")
        //刷新绑定商户回显
        mPresenter?.getOfficeBindMerchant()

    }

    override fun unbindMerchantFail(msg: String) {
        showToast(msg)
    }

    /**
     * A failed banner request leaves the current slides as they are.
     */
    override fun bannerMouldFail(msg: String?) {

    }

    override fun getBindMerListFail(msg: String) {

    }

    /**
     * 获取轮播图成功
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        // The list is rebuilt from scratch on each reply. An empty reply becomes one placeholder
        // with all-empty fields, so the carousel keeps a single blank slide and the list is never
        // empty past this point.
        bannerList.clear()
        if (!it.bannerList.isEmpty()) {
            for (i in 0 until it.bannerList.size) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
        } else {
            bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("", "", "", "", "", "")))
        }

        if (bannerList.isNotEmpty()) {
            mBanner.setBannerData(R.layout.home_layout_banner_item_3, bannerList)
            // Each slide's img is loaded through FrescoUtils into the item's SimpleDraweeView, and
            // a null img is passed as an empty string.
            mBanner.loadImage { _, _, view, position ->
                //加载网络图片
                view.findViewById<SimpleDraweeView>(R.id.mSimpleDraweeView).let {
                    FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", it)
                }
            }
            // Tourists get the login prompt. Otherwise, target "2" opens a business or native
            // screen, "3" a picture page and "4" a web page, and any other target does nothing.
            // The placeholder slide has an empty target and so ignores clicks.
            mBanner.setOnItemClickListener { _, _, _, position ->
                if (isTourist()) {
                    showGotoLoginDialog()
                } else {
                    when (bannerList[position].xBannerUrl.target) {
                        "2" -> {
                            //如果是跳转业务
                            if (bannerList[position].xBannerUrl.param == "8000") {
                                val initMenuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(bannerList[position].xBannerUrl.menuUid, "", "", bannerList[position].xBannerUrl.busCode, "", "", "", "", "", "", 0)
                                goToBusiness(initMenuInfo)
                            } else {
                                goToAndroid(bannerList[position].xBannerUrl.param, "")
                            }
                        }
                        "3" -> {
                            //如果是跳转图片
                            goToBanner(bannerList[position].xBannerUrl.param)
                        }
                        "4" -> {
                            //如果是跳转url
                            goToWeb("详情", bannerList[position].xBannerUrl.param)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }


    /**
     * Routes by busCode. Any code not listed, including an empty or null one, falls through to the
     * online card application screen with the menu info attached. From the banner path, menuName
     * is empty, so HOME_TITLE and TITLE_NAME carry an empty string.
     */
    private fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        when {
            //企划中心
            menuInfo.busCode == "8005" -> {
                mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
                NavigationManager.goToSpcgActivity(activity, mDeliveryData)
            }
            //聚合推广
            menuInfo.busCode == "8006" -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToAggregateActivity(activity, mDeliveryData)
            }
            //商城
            menuInfo.busCode == "8008" -> {
                mDeliveryData?.putString("TITLE_NAME", menuInfo.menuName)
                NavigationManager.goToShoppingMallActivity(activity, mDeliveryData)
            }
            //商户服务管理
            menuInfo.busCode == "8009" -> {
                NavigationManager.goToMerServicemanageActivity(activity, mDeliveryData)
            }
            //我的终端
            menuInfo.busCode == "8007" -> {
                NavigationManager.goToMyTerminalListActivity(activity, mDeliveryData)
            }
            //pos特色专区
            menuInfo.busCode == "8001" -> {
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToPosSpecialAreaActivity(activity, mDeliveryData)
            }
            else -> {
                //在线申卡
                mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                NavigationManager.goToOnlineApplicationCardActivity(activity, mDeliveryData)
            }
        }
    }

    /**
     * 去到webview页面
     */
    private fun goToWeb(title: String, url: String?) {
        // The title and URL are written into mReceiverData, and that bundle is what this
        // navigation call receives.
        mReceiverData?.putString("web_title", title)
        mReceiverData?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(activity, mReceiverData)
    }

    private var mGroupCode: String = ""
    /**
     * 去SDK原生页
     */
    private fun goToAndroid(code: String?, menuName: String, type: String = "0") {
        // The code is recorded before the dispatch, even for codes that open nothing.
        mGroupCode = code!!
        mDeliveryData?.putString("HOME_TITLE", menuName)
        mDeliveryData?.putString("type", type)
        when (code) {
            "1" -> {
                NavigationManager.goToHbglActivity(activity, mDeliveryData)
            }
            "2" -> {
                NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
            }
            "3" -> {
                NavigationManager.goToExerciseListActivity(activity, mDeliveryData)
            }
            "4" -> {
                NavigationManager.goToSpcgActivity(activity, mDeliveryData)
            }
            "5" -> {
                // Both report branches call LitePal.getDatabase() first, which opens the local
                // LitePal database, creating it if needed, before navigating.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(activity, mDeliveryData)
            }
            "6" -> {
                NavigationManager.goToMerchantListActivity(activity, mDeliveryData)
            }
            "7" -> {
                NavigationManager.goToMaterialShareActivity(activity, mDeliveryData)
            }
            "8" -> {
                NavigationManager.goToChoiceBrandActivity(activity, mDeliveryData)
            }
            else -> {
                when (code) {
                    "9001" -> {
                        NavigationManager.goToSpcgActivity(activity, mDeliveryData)
                    }
                    "9002" -> {
                        NavigationManager.goToMaterialShareActivity(activity, mDeliveryData)
                    }
                    "9003" -> {
                        NavigationManager.goToHbglActivity(activity, mDeliveryData)
                    }
                    "9004" -> {
                        NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
                    }
                    "9005" -> {
                        NavigationManager.goToScoreActivity(activity, mDeliveryData)
                    }
                    "9006" -> {
                        LitePal.getDatabase()
                        NavigationManager.goToReportActivity(activity, mDeliveryData)
                    }
                    "9007" -> {
                        NavigationManager.goToMerchantListActivity(activity, mDeliveryData)
                    }
                    "9008" -> {
                        NavigationManager.goToTerminalBindingActivity(activity, mDeliveryData)
                    }
                    "9009" -> {
                        NavigationManager.goToExerciseListActivity(activity, mDeliveryData)
                    }
                    "9010" -> {
                        NavigationManager.goToCollegeActivity(activity, mDeliveryData)
                    }
                    "9011" -> {
                        NavigationManager.goToMyRightsActivity(activity, mDeliveryData)
                    }
                    "9012" -> {
                        NavigationManager.goToRedEnvelopesActivity(activity, mDeliveryData)

                    }
                    "9" -> {
                    }
                    "11" -> {
                        NavigationManager.goToTerminalBindingActivity(activity, mDeliveryData)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 去到banner paper
     */
    private fun goToBanner(param: String?) {
        // The picture page gets the banner param as its image URL and the fixed title 详情.
        mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", param)
        mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(activity, mDeliveryData)
    }

    /**
     * 提现账户信息接口成功
     */
    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        // authStatus is stored as text, so getAuthStatus compares strings. For example, a value of
        // 1 becomes "1" and unlocks the gated tiles.
        mAuthStatus = it.authStatus.toString()
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {

    }

    /**
     * Only event code 1000009 is acted on. It is cast to CashAccountEvent, and when isRefresh is
     * set the account is queried again so mAuthStatus follows changes made elsewhere.
     */
    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        when (event.code) {
            1000009 -> {
                if ((event as CashAccountEvent).isRefresh) {
                    mPresenter?.officeAccount(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only "1" gives true. "0", any other value and the default all keep tiles gated behind the
     * real-name dialog.
     */
    private fun getAuthStatus(): Boolean {
        return when (mAuthStatus) {
            "0" -> false
            "1" -> true
            else -> false
        }
    }


    /**
     * Each time the fragment starts, the binding record is refetched, so returning from the bind
     * or unbind screens redraws the tiles.
     */
    override fun onStart() {
        super.onStart()
        //刷新绑定商户信息
        mPresenter?.getOfficeBindMerchant()
        startAutoPlay()
    }

    /**
     * Auto-play stops while the fragment is stopped and restarts in onStart.
     */
    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    private fun stopAutoPlay() {
        // The safe call skips the banner when mBanner resolves to null; startAutoPlay below does
        // the same.
        mBanner?.apply {
            stopAutoPlay()
        }
    }

    private fun startAutoPlay() {
        mBanner?.apply {
            startAutoPlay()
        }
    }

    /**
     * 限制快速点击的时间间隔
     */
    private val clickTime = 1000


}

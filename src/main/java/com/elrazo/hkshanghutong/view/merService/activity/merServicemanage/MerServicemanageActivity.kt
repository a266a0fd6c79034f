/*
 * Shows a merchant-service screen: a banner carousel above two grids of feature tiles, whose
 * clicks open other screens. In initView and again in each onStart, the presenter is asked for the
 * office's merchant binding. Its result stores certNbr and isBind and rebuilds both grids: a bound
 * layout adds a query tile and an unbind tile, and an unbound layout shows a bind tile instead. A
 * separate account request sets mAuthStatus, which puts most tiles behind a real-name dialog; an
 * event with code 1000009 can request it again. Tile clicks are matched by the tile's display
 * name, and banner clicks are routed by target and param codes.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merServicemanage

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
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

/*
 * 商户服务首页
 */
class MerServicemanageActivity : BackBaseActivity<MerServicemanageContract.View, MerServicemanagePresenter>(), MerServicemanageContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * 商户信息
     */
    private var merList: BindMerListResponse.MerList? = null
    /**
     * Set only by getBindMerListSuccess, which keeps the first entry whose isFlag is "1"; nothing
     * else in this class reads it.
     */
    private var merServiceManageAdapter: MerServiceManageAdapter? = null
    //头布局adapter
    private var headerAdapter: MerManageHeaderAdapter? = null
    //脚布局Adapter
    private var footAdapter: MerManageFootAdapter? = null
    //头布局数据
    private val headerList: MutableList<MerServiceManageBean> = mutableListOf()
    //脚布局数据
    private val footList: MutableList<MerServiceManageBean> = mutableListOf()
    /**
     * Certificate number taken from the binding response. It is passed to the bind, query and
     * check screens under the keys certNbr, certNum or idCardNum, depending on the tile.
     */
    private var certNbr: String = ""
    //轮播图数据
    private val bannerList = ArrayList<BannerInfoUrl>()

    /**
     * Copied from the binding response. Only "0" takes the bound branches in onItemClick; the
     * starting "-1", a null, or any other value takes the unbound branches.
     */
    private var isBind: String? = "-1"

    /**
     * Time of the last accepted tile click, in milliseconds. It starts at 0, so the first click
     * always passes the debounce check.
     */
    private var lastClickTime: Long = 0
    /**
     * Debounce window in milliseconds. With an accepted click at 5000, a click at 5600 is dropped
     * (600 < 1000) and a click at 6000 is accepted (1000 >= 1000).
     */
    private val clickTime = 1000

    /**
     * Stored as a string from officeAccountSuccess. getAuthStatus treats only "1" as authorised,
     * so until that response arrives, the gated tiles show the real-name dialog.
     */
    private var mAuthStatus = "0"

    //Banner 跳转的功能编码
    private var mGroupCode = ""


    override fun getChildPresent(): MerServicemanagePresenter = MerServicemanagePresenter()
    override fun getLayoutID(): Int = R.layout.activity_mer_service_manage
    override fun isRegisterEventBus(): Boolean = true
    /**
     * Shows placeholder grids built from the unbound layout right away.
     * getOfficeBindMerchantSuccess later clears them and refills them from the server's isBind
     * value.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户服务")
        // Fetches the account whose authStatus feeds mAuthStatus. The false and true flags are
        // passed through to the presenter without being read here.
        mPresenter?.officeAccount(false)
        mPresenter?.bannerMould(true)
        headerAdapter = MerManageHeaderAdapter()
        footAdapter = MerManageFootAdapter()
        //设置数据
        headerList.add(MerServiceManageBean(R.drawable.shanghubangding, "商户绑定"))
        headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
        headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
        headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
        footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
        footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))
        // The adapters receive these same list instances. getOfficeBindMerchantSuccess clears and
        // refills these lists in place and then hands them over again.
        headerAdapter?.setNewData(headerList)
        footAdapter?.setNewData(footList)
        rvHeader.adapter = headerAdapter
        rvFoot.adapter = footAdapter
        mABC.leftIconView.visibility = View.VISIBLE
        // Both grids share one listener, and onItemClick tells tiles apart only by their name
        // string.
        headerAdapter?.onItemClickListener = this
        footAdapter?.onItemClickListener = this
        // Asks for the binding again, and onStart asks again each time the screen becomes visible.
        // A bind or unbind made on another screen is therefore reflected when the user comes back.
        mPresenter?.getOfficeBindMerchant()
        startAutoPlay()
    }

    /**
     * Maps mAuthStatus to a boolean. "1" gives true, and "0" or any other string gives false.
     */
    private fun getAuthStatus(): Boolean {
        var flag = false
        when (mAuthStatus) {
            "1" -> flag = true
            "0" -> flag = false
            else -> flag = false
        }
        return flag
    }

    /**
     * Handles taps in both grids. Taps within clickTime of the last accepted tap are ignored.
     * Tourists get the login dialog. Everyone else is routed by the tapped bean's name, and most
     * branches first require getAuthStatus() and, where needed, isBind == "0".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val curClickTime = System.currentTimeMillis()
        //判断是否重复点击
        if ((curClickTime - lastClickTime) >= clickTime) {
            //更新最后的点击时间
            lastClickTime = curClickTime
            // The debounce timestamp is updated before this check, so a tourist's tap also starts
            // the 1000 ms window.
            if (isTourist()) {
                showGotoLoginDialog()
            } else {
        // Looks up the bean by adapter position in whichever adapter was tapped. The header and
        // footer adapters hold different lists, so the same position can mean different tiles.
        val bean = adapter?.data?.get(position) as MerServiceManageBean
            // A bean with a null name does nothing. A name matching none of the branches also does
            // nothing.
            bean.name?.let { name ->
                when (name) {
                    "交易查询" -> {
                        if (getAuthStatus()) {
                            // When authorised but not bound, the query tile opens the bind screen
                            // instead, with isCheck false.
                            if (isBind == "0") {//已绑定商户
                                NavigationManager.goToTransactionSelectActivity(this@MerServicemanageActivity, getMDeliveryData())
                            } else {//绑定商户
                                // These values are written through mDeliveryData, while the
                                // navigation call passes getMDeliveryData(). The same pattern
                                // appears in the other bind branches.
                                mDeliveryData?.putString("certNbr", certNbr)
                                mDeliveryData?.putBoolean("isCheck", false)
                                NavigationManager.goToMerBindActivity(this@MerServicemanageActivity, getMDeliveryData())
                            }
                        } else {
                            // Not authorised: the dialog's callback tags the delivery data with
                            // CASH_COME_SOURCE before opening the real-name photo screen. The same
                            // block is repeated in every gated branch.
                            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    getMDeliveryData()?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(this@MerServicemanageActivity, getMDeliveryData())
                                }
                            })
                        }
                    }
                    "结算查询" -> {
                        if (getAuthStatus()) {
                            if (isBind == "0") {//已绑定商户
                                NavigationManager.goToSettleSelectActivity(this@MerServicemanageActivity, getMDeliveryData())
                            } else {//绑定商户
                                mDeliveryData?.putString("certNbr", certNbr)
                                mDeliveryData?.putBoolean("isCheck", false)
                                NavigationManager.goToMerBindActivity(this@MerServicemanageActivity, getMDeliveryData())
                            }
                        } else {
                            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    getMDeliveryData()?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(this@MerServicemanageActivity, getMDeliveryData())
                                }
                            })
                        }
                    }
                    "终端流量查询" -> {
                        // The only tile besides the WeChat one that opens its screen without
                        // checking authorisation or binding.
                        NavigationManager.goToTerFlowSelectActivity(this, getMDeliveryData())
                    }
                    "商户绑定" -> {
                        if (getAuthStatus()) {
                            // Binding is opened here with isCheck false. The qualification-check
                            // tile opens the same screen with isCheck true.
                            mDeliveryData?.putString("certNbr", certNbr)
                            mDeliveryData?.putBoolean("isCheck", false)
                            NavigationManager.goToMerBindActivity(this, getMDeliveryData())
                        } else {
                            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    getMDeliveryData()?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(this@MerServicemanageActivity, getMDeliveryData())
                                }
                            })
                        }
                    }
                    "商户查询" -> {
                        // This tile exists only in the bound layout built by
                        // getOfficeBindMerchantSuccess. It passes its own name as the title and
                        // the certificate under certNum rather than certNbr.
                        if (getAuthStatus()) {
                            mDeliveryData?.putString("title", bean.name)
                            mDeliveryData?.putBoolean("isSelect", true)
                            mDeliveryData?.putString("certNum", certNbr)
                            NavigationManager.goToMerSelectActivity(this, getMDeliveryData())
                        } else {
                            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    getMDeliveryData()?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(this@MerServicemanageActivity, getMDeliveryData())
                                }
                            })
                        }
                    }
                    "微信二次认证" -> {
                        // Opens the screen with a plain Intent instead of NavigationManager, so no
                        // delivery data is attached, and no login, auth or bind check is made.
                        startActivity(Intent(this, WxSecondActivity::class.java))

                    }
                    "商户解绑" -> {
                        // Also present only in the bound layout. Unbinding needs two
                        // confirmations: this dialog's onUnBind, then the ConfirmUnbindDialog's
                        // right button.
                        MerUnBindDialog.show(this, "", object : MerUnBindDialog.MerBindResultListener {
                            override fun onUnBind() {
                                ConfirmUnbindDialog.show(this@MerServicemanageActivity, "是否确认解除绑定", "放弃", "解绑", object : ConfirmUnbindDialog.ConfirmUnbindListener {
                                    override fun onRight() {
                                        // The result comes back through unbindMerchantSuccess or
                                        // unbindMerchantFail.
                                        mPresenter?.unbindMerchant()
                                    }

                                    override fun onLeft() {

                                    }

                                })


                            }

                            override fun onCancle() {

                            }
                        })
                    }
                    "商户资质核验" -> {
                        // When authorised and bound, the check screen is opened with the
                        // certificate under idCardNum. When unbound, the user is offered binding
                        // first.
                        if (getAuthStatus()) {
                            if (isBind == "0") {//已绑定商户
                                mDeliveryData?.putString("idCardNum", certNbr)
                                NavigationManager.goToMerCheckActivity(this, getMDeliveryData())
                            } else {//未绑定商户
                                ConfirmUnbindDialog.show(this, "是否去绑定商户", "放弃", "绑定", object : ConfirmUnbindDialog.ConfirmUnbindListener {
                                    override fun onRight() {
                                        getMDeliveryData()?.putString("certNbr", certNbr)
                                        // isCheck true tells the bind screen this request came
                                        // from the qualification-check tile. The other bind routes
                                        // pass false.
                                        getMDeliveryData()?.putBoolean("isCheck", true)
                                        NavigationManager.goToMerBindActivity(this@MerServicemanageActivity, getMDeliveryData())
                                    }

                                    override fun onLeft() {

                                    }

                                })
                            }
                        } else {
                            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                                override fun goToRealName() {
                                    getMDeliveryData()?.putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
                                    NavigationManager.goToRealNamePhotoActivity(this@MerServicemanageActivity, getMDeliveryData())
                                }
                            })
                        }
                    }
                }
            }
        }
        }
    }

    /**
     * Keeps the first list item whose isFlag is "1". The return inside the inline forEach leaves
     * the whole method, so later matches are ignored. If no item matches, the previous merList
     * stays.
     */
    override fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo) {
        it.list.forEach { item ->
            if (item.isFlag == "1") {
                merList = item
                return
            }
        }
    }

    override fun getBindMerListFail(msg: String) {

    }

    /**
     * Clears both lists and rebuilds them from isBind. "0" gives 4 header tiles and 3 footer
     * tiles, where the query and unbind tiles replace the bind tile. Any other value, including a
     * null response, gives 4 and 2.
     */
    override fun getOfficeBindMerchantSuccess(it: OfficeBindMerchantResponse.OfficeBindMerchantInfo?) {
        headerList.clear()
        footList.clear()
        // A null response or a null certNbr leaves an empty string. The value is then passed on
        // as certNbr or idCardNum.
        certNbr = it?.certNbr?.toString() ?: ""
        // With a null response, isBind becomes null. onItemClick then takes the unbound branches,
        // the same as for any value other than "0".
        isBind = it?.isBind
        if (it?.isBind == "0") {//已绑定商户
            headerList.add(MerServiceManageBean(R.drawable.shanghuchaxun, "商户查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
            headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
            footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
            footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))
            footList.add(MerServiceManageBean(R.drawable.shanghujiebang, "商户解绑"))

        } else {//未绑定商户
            headerList.add(MerServiceManageBean(R.drawable.shanghubangding, "商户绑定"))
            headerList.add(MerServiceManageBean(R.drawable.jiaoyichaxun, "交易查询"))
            headerList.add(MerServiceManageBean(R.drawable.jiesuanchaxun, "结算查询"))
            headerList.add(MerServiceManageBean(R.drawable.zhongduanliuliangchaxun, "终端流量查询"))
            footList.add(MerServiceManageBean(R.drawable.shanghuzizhiheyan, "商户资质核验"))
            footList.add(MerServiceManageBean(R.drawable.weixinercirenzheng, "微信二次认证"))
        }
        headerAdapter?.setNewData(headerList)
        footAdapter?.setNewData(footList)
        // setNewData is called again with the same list instances, and each adapter is then
        // explicitly notified that its data changed.
        headerAdapter?.notifyDataSetChanged()
        footAdapter?.notifyDataSetChanged()
    }

    override fun getOfficeBindMerchantFail(msg: String?) {
        showToast(msg)
    }

    /**
     * After unbinding, the binding is fetched again, so the grids switch back to the unbound
     * layout when the server reports it.
     */
    override fun unbindMerchantSuccess(msg: String) {
        showToast("解绑成功")
        mPresenter?.getOfficeBindMerchant()
    }

    override fun unbindMerchantFail(msg: String) {
        showToast(msg)
    }

    /**
     * Rebuilds bannerList from the response. An empty response is replaced with one placeholder
     * entry whose fields are all empty strings, so the carousel still has one page.
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        bannerList.clear()
        //当请求不到图片时，设置一个默认的
        if (it.bannerList.isNotEmpty()) {
            for (index in 0 until it.bannerList.size) {
                bannerList.add(BannerInfoUrl(it.bannerList[index]))
            }
        } else {
            bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("", "", "", "", "", "")))
        }
        //加载图片到banner 部件
        if (bannerList.isNotEmpty()) {
            // Each page is inflated from home_layout_banner_item_3, and the image loader below
            // looks up its SimpleDraweeView by the id iv.
            mBanner.setBannerData(R.layout.home_layout_banner_item_3, bannerList)
            //Banner图片加载
            mBanner.loadImage { _, model, view, position ->
                val mSDV: SimpleDraweeView = view.findViewById(R.id.iv)
                // The image URL is read from bannerList by position rather than from the model
                // argument. A null img is passed as an empty string.
                FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", mSDV)
            }
            //banner 点击事件
            mBanner.setOnItemClickListener { _, model, view, position ->
                if (isTourist()) {
                    showGotoLoginDialog()
                } else {
                    // Routes by target: "2" opens a native page, "3" opens a picture page, "4"
                    // opens a web page. Any other target, including the placeholder's empty
                    // string, does nothing.
                    when (bannerList[position].xBannerUrl.target) {
                        "2" -> {//跳转内部原生页面
                            // For target "2", a param of "8000" builds a menu item from menuUid
                            // and busCode, and goToBusiness then chooses the screen by busCode.
                            // Any other param is handed to goToAndroid as a function code.
                            if (bannerList[position].xBannerUrl.param == "8000") {//商城模块
                                // Only the first and fourth fields and the final 0 come from data.
                                // All other fields are empty strings, so goToBusiness passes an
                                // empty menuName to the screens that read it.
                                val menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(bannerList[position].xBannerUrl.menuUid,
                                        "", "", bannerList[position].xBannerUrl.busCode,
                                        "", "", "",
                                        "", "", "", 0)
                                goToBusiness(menuInfo)
                            } else {//非商城模块
                                goToAndroid(bannerList[position].xBannerUrl.param, "")
                            }
                        }
                        "3" -> {//跳转内部指定图片地址的页面
                            // param is used as the picture address.
                            goToBanner(bannerList[position].xBannerUrl.param)
                        }
                        "4" -> {//跳转内部H5页面
                            // The page title is fixed to 详情, and param is used as the URL.
                            goToWeb("详情", bannerList[position].xBannerUrl.param)
                        }
                    }
                }

            }
        }
    }

    override fun bannerMouldFail(msg: String?) {
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        // The whole authStatus value is kept as a string. getAuthStatus later compares it with
        // "1".
        mAuthStatus = it.authStatus.toString()
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
    }

    /**
     * 首页模板关联商城
     */
    private fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // Chooses the screen by busCode. Six codes have their own screen, and any other code,
        // including null, falls through to the online application screen along with the full menu
        // item.
        if (menuInfo.busCode == "8005") {//运营活动
            getMDeliveryData()?.putString("HOME_TITLE", menuInfo.menuName)
            NavigationManager.goToSpcgActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else if (menuInfo.busCode == "8006") {//推荐商城
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToAggregateActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else if (menuInfo.busCode == "8008") {//商城服务
            getMDeliveryData()?.putString("TITLE_NAME", menuInfo.menuName)
            NavigationManager.goToShoppingMallActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else if (menuInfo.busCode == "8009") {//商户服务
            NavigationManager.goToMerServicemanageActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else if (menuInfo.busCode == "8007") {//我的终端
            NavigationManager.goToMyTerminalListActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else if (menuInfo.busCode == "8001") {//专区
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToPosSpecialAreaActivity(this@MerServicemanageActivity, getMDeliveryData())
        } else {//业务办理
            getMDeliveryData()?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToOnlineApplicationCardActivity(this@MerServicemanageActivity, getMDeliveryData())
        }
    }


    /**
     * 跳转到h5 详情页
     */
    private fun goToWeb(title: String, url: String?) {
        // This route writes into getMReceiverData(), while every other route here uses
        // getMDeliveryData().
        getMReceiverData()?.putString("web_title", title)
        getMReceiverData()?.putString("web_url", url)
        NavigationManager.goToWebViewActivity(this@MerServicemanageActivity, getMReceiverData())
    }

    /**
     * 按功能编码跳转到内部原生页面
     */
    private fun goToAndroid(code: String?, menuName: String, type: String = "0") {
        // Stores the code in mGroupCode before routing.
        mGroupCode = code!!
        getMDeliveryData()?.putString("HOME_TITLE", menuName)
        getMDeliveryData()?.putString("type", type)
        // Several codes lead to the same screen, for example "4" and "9001", or "8" and the brand
        // list. Codes "9" and "10", and any code not listed, open nothing, although HOME_TITLE and
        // type have already been written into the delivery data.
        when (code) {
            "1" -> NavigationManager.goToHbglActivity(this@MerServicemanageActivity, getMDeliveryData())//红包管理
            "2" -> NavigationManager.goToMineRightsActivity(this@MerServicemanageActivity, getMDeliveryData())//我的权益
            "3" -> NavigationManager.goToExerciseListActivity(this@MerServicemanageActivity, getMDeliveryData())//习题
            "4" -> NavigationManager.goToSpcgActivity(this@MerServicemanageActivity, getMDeliveryData())//营销活动
            "5" -> {//报单
                // The report routes ("5" and "9006") call LitePal.getDatabase() before navigating,
                // which opens the LitePal database ahead of the report screen.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this@MerServicemanageActivity, getMDeliveryData())
            }
            "6" -> NavigationManager.goToMerchantListActivity(this@MerServicemanageActivity, getMDeliveryData())//商户进件列表
            "7" -> NavigationManager.goToMaterialShareActivity(this@MerServicemanageActivity, getMDeliveryData())//素材分享
            "8" -> NavigationManager.goToChoiceBrandActivity(this@MerServicemanageActivity, getMDeliveryData())//品牌列表
            "9" -> {

            }

            "9001" -> NavigationManager.goToSpcgActivity(this@MerServicemanageActivity, getMDeliveryData())//营销活动
            "9002" -> NavigationManager.goToMaterialShareActivity(this@MerServicemanageActivity, getMDeliveryData())//素材分享
            "9003" -> NavigationManager.goToHbglActivity(this@MerServicemanageActivity, getMDeliveryData())//红包管理
            "9004" -> NavigationManager.goToMineRightsActivity(this@MerServicemanageActivity, getMDeliveryData())//我的权益
            "9005" -> NavigationManager.goToScoreActivity(this@MerServicemanageActivity, getMDeliveryData())//成绩

            "9006" -> {//报单
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this@MerServicemanageActivity, getMDeliveryData())
            }
            "9007" -> NavigationManager.goToMerchantListActivity(this@MerServicemanageActivity, getMDeliveryData())//商户进件列表
            "9008" -> NavigationManager.goToTerminalBindingActivity(this@MerServicemanageActivity, getMDeliveryData())//终端绑定
            "9009" -> NavigationManager.goToExerciseListActivity(this@MerServicemanageActivity, getMDeliveryData())//习题
            "9010" -> NavigationManager.goToCollegeActivity(this@MerServicemanageActivity, getMDeliveryData())//学院
            "9011" -> NavigationManager.goToMyRightsActivity(this@MerServicemanageActivity, getMDeliveryData())//我的权益
            "9012" -> NavigationManager.goToRedEnvelopesActivity(this@MerServicemanageActivity, getMDeliveryData())//红包


            "10" -> {
            }
            "11" -> NavigationManager.goToTerminalBindingActivity(this@MerServicemanageActivity, getMDeliveryData())//终端绑定
        }
    }


    /**
     * 跳转到图片详情页
     */
    private fun goToBanner(param: String?) {
        // param is passed as the picture URL, and the title is fixed to 详情.
        getMDeliveryData()?.putString("Banner_FRAGMENT_URL_PIC", param)
        getMDeliveryData()?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(this, getMDeliveryData())
    }

    /**
     * Only code 1000009 is handled. The event is cast to CashAccountEvent, and the account is
     * fetched again when its isRefresh flag is true, so mAuthStatus can change without reopening
     * the screen.
     */
    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        when (event.code) {
            1000009 -> {
                if ((event as CashAccountEvent).isRefresh) {
                    mPresenter?.officeAccount(false)
                }
            }
        }
    }

    /**
     * Fetches the binding again and restarts the carousel each time the screen becomes visible.
     * onStop pauses the carousel again.
     */
    override fun onStart() {
        super.onStart()
        mPresenter?.getOfficeBindMerchant()
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    /**
     * 停止自动轮播
     */
    private fun stopAutoPlay() {
        // The safe call skips stopping when the synthetic banner view lookup returns null.
        mBanner?.stopAutoPlay()
    }

    /**
     * 开始自动轮播
     */
    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
    }
}

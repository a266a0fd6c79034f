/*
 * Shows a single-group list of menu entries that PosSpecialAreaMoreMenuPresenter loads, and routes
 * taps on those entries to other screens. initData reads the auth status and parent uid from
 * mReceiverData. initAdapter then wires the adapter and asks the presenter for the menu. The
 * presenter calls back getParentUid while it builds the request, and then getSonMenuListSuccess or
 * getSonMenuListFail with the result. A tap reaches goToAndroid, which maps the group code to a
 * fixed label; valiseRealName then either opens a real-name prompt or writes routing values into
 * mDeliveryData and moves on.
 */
package com.elrazo.hkshanghutong.view.pos.activity.special.more

import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse.DynamicInfo
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.MoreMenuDynamicAdapter
import kotlinx.android.synthetic.main.pos_special_area_menu_avtivity.*

class PosSpecialAreaMoreMenuActivity : BackBaseActivity<PosSpecialAreaMoreMenuContract.View, PosSpecialAreaMoreMenuPresenter>(),
        PosSpecialAreaMoreMenuContract.View,OnClickItemViewClickListener{

    // Created in initAdapter; the !! uses in this class assume initAdapter has run before any menu
    // result arrives.
    private var dynamicAdapter: MoreMenuDynamicAdapter? = null
    // Read from "MERCHANT_AUTH_STATUS"; only the exact value "0" brings up the real-name dialog,
    // so null or any other value lets a tap go through.
    private var mAuthStatus: String? = null
    // Set on every tap from the code given to valiseRealName, with null stored as "".
    private var clickGroupCode = ""
    // Sent to the server as "parentUid" through getParentUid when the menu is requested.
    private var mParentUid: String? = ""

    // Adapter data: after a successful load it holds one DynamicInfo group that wraps
    // dynamicMenuList.
    private val dynamicList = arrayListOf<DynamicInfo>()
    private val dynamicMenuList = arrayListOf<HomePageMenuInfo>()

    override fun initListener() {
        super.initListener()
        // With pull-to-refresh and load-more both off, the menu request comes only from
        // initAdapter during initData.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
    }

    override fun goToBusiness(menuInfo: HomePageMenuInfo) {

    }

    override fun goToAndroid(groupCode: String?, menuName: String?) {
        // Stores the tapped entry's name before any matching, so a code missing from the list
        // below still leaves "HOME_TITLE" set while nothing else happens.
        mDeliveryData?.putString("HOME_TITLE", menuName)
        // Each listed group code is paired with a fixed label, and valiseRealName switches on that
        // label, not on the code.
        when(groupCode){
            "80010110" -> valiseRealName("商户列表", groupCode)
            "80010120" -> valiseRealName("终端绑定", groupCode)
            "80010130" -> valiseRealName("机具转让", groupCode)
            "80010140" -> valiseRealName("库存设备", groupCode)
            "80010150" -> valiseRealName("出入库记录", groupCode)
            "80010160" -> valiseRealName("机具采购", groupCode)
            "80010170" -> valiseRealName("商城订单", groupCode)
            "80010180" -> valiseRealName("商户入网", groupCode)
            "80010190" -> valiseRealName("POS订单", groupCode)
        }
    }

    /**
     * 验证是否实名
     */
    private fun valiseRealName(name: String, groupCode: String?){
        // Written before the auth check, so this source value is set even when the dialog is shown
        // instead of a screen.
        mDeliveryData?.putString("CASH_COME_SOURCE","POS_SPECIALAREA")
        clickGroupCode = groupCode ?: ""
        // With status "0" only the dialog is shown, and none of the "BUS_CODE" writes below take
        // place for this tap.
        if (mAuthStatus == "0") {
            RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    NavigationManager.goToRealNamePhotoActivity(this@PosSpecialAreaMoreMenuActivity, mDeliveryData)
                }
            })
        } else {
            // Every branch writes the group code as "BUS_CODE". Four branches then open a screen
            // through NavigationManager, and the other five only show a toast.
            when (name) {
                "商户列表" -> {
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    NavigationManager.goToHKMerchantListActivity(this@PosSpecialAreaMoreMenuActivity, mDeliveryData)
                }
                "终端绑定" -> {
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    showToast("敬请期待！")
                }
                "机具转让" -> {
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    showToast("敬请期待！")
                }
                "库存设备" -> {
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    NavigationManager.goToBrandActivity(this@PosSpecialAreaMoreMenuActivity, mDeliveryData)
                }
                "出入库记录" -> {
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    NavigationManager.goToPosInventoryManageActivity(this@PosSpecialAreaMoreMenuActivity, mDeliveryData)
                }
                "机具采购"->{
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    showToast("敬请期待！")
                }
                "商城订单"->{
                    // Builds a menu record that carries the group code and puts it, with a tab
                    // index of 0, under the "Business_TRADE_ORDER_..." keys; the branch then only
                    // shows a toast.
                    val menuInfo = HomePageMenuInfo("", "", "", groupCode, "", "",
                            "商城订单","","", "商城订单",0)
                    mDeliveryData?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", menuInfo)
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    mDeliveryData?.putInt("Business_TRADE_ORDER_CURRENT_VIEW",0)
                    showToast("敬请期待！")
                }
                "商户入网"->{
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    showToast("敬请期待！")
                }
                "POS订单"->{
                    mDeliveryData?.putString("BUS_CODE", groupCode)
                    NavigationManager.goToPosOrderActivity(this@PosSpecialAreaMoreMenuActivity, mDeliveryData)
                }
            }
        }
    }

    override fun goToWeb(name: String?, funUrl: String?) {
    }

    // The isRefresh flag is not used here. A non-empty result clears both lists before refilling
    // them, so repeated loads never pile up entries.
    override fun getSonMenuListSuccess(it: SonMenuListResponse.SonMenuInfo, isRefresh: Boolean) {
        if(it.apps.isNotEmpty()){
            dynamicMenuList.clear()
            dynamicList.clear()
            it.apps.forEachIndexed { _, mSonMenuInfo ->
                val groupCode = mSonMenuInfo.busCode ?: mSonMenuInfo.typeCode
                dynamicMenuList.add(HomePageMenuInfo("",mSonMenuInfo.menuImg,"1",groupCode,"0",
                        "",mSonMenuInfo.menuName,"","","",0))
            }
            // All entries go into one group captioned "功能", so the list shows a single section.
            dynamicList.add(DynamicInfo("功能",dynamicMenuList))
            dynamicAdapter!!.setNewData(dynamicList)
            dynamicAdapter?.notifyDataSetChanged()
        }else{
            // An empty apps list switches mMSV to its empty state and leaves the adapter's current
            // data as it was.
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun getSonMenuListFail(msg: String?) {
        showToast(msg)
    }

    // Sets up the list and adapter before the request starts, so getSonMenuListSuccess finds
    // dynamicAdapter non-null.
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        dynamicAdapter = MoreMenuDynamicAdapter()

        mRV.iAdapter = dynamicAdapter
        dynamicAdapter!!.setOnClickItemViewClickListener(this)
        mPresenter?.getSonMenuList(true)
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("更多")
        // Both values must be read before initAdapter below, because the request it starts reads
        // mParentUid back through getParentUid.
        mAuthStatus = mReceiverData?.getString("MERCHANT_AUTH_STATUS")
        mParentUid = mReceiverData?.getString("PARENT_UID")
        initAdapter()
    }

    override fun getParentUid(): String? {
        return mParentUid
    }

    override fun getChildPresent(): PosSpecialAreaMoreMenuPresenter {
        return PosSpecialAreaMoreMenuPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.pos_special_area_menu_avtivity
    }
}

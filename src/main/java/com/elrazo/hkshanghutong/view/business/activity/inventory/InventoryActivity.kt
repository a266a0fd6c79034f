/*
 * Shows stock details as two tabs, backed by an ActivateFragment and an UnActivatedFragment, and
 * adds a right-side text action to the action bar. The stock item is read from the received data,
 * and its productCode and productNO are forwarded when that action opens the machinery screen.
 * With event bus registration on, an event with code 10000031 is answered by sending a
 * RefreshEvent whose code depends on which tab is selected.
 */
package com.elrazo.hkshanghutong.view.business.activity.inventory

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.RefreshEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.business.fragment.stock.activate.ActivateFragment
import com.elrazo.hkshanghutong.view.business.fragment.stock.unActivate.UnActivatedFragment
import kotlinx.android.synthetic.main.business_activity_inventory.*

class InventoryActivity : BackBaseActivity<InventoryContract.View, InventoryPresenter>(), InventoryContract.View {

    // Fragments and titles are added in the same order, so index 0 pairs ActivateFragment with the
    // first title and index 1 pairs UnActivatedFragment with the second.
    private val mTitleList = ArrayList<String>(2)
    private val mFragments = ArrayList<Fragment>(2)
    var stockItemInfo: StockInfoResponse.StockItemInfo? = null


    override fun initData() {
        super.initData()
        initFragmentData()
    }

    private fun initFragmentData() {
        mFragments.add(ActivateFragment())
        mFragments.add(UnActivatedFragment())

        mTitleList.clear()
        mTitleList.add("已激活")
        mTitleList.add("未激活")
        val myFragmentPagerAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = myFragmentPagerAdapter
        myFragmentPagerAdapter.notifyDataSetChanged()
        mTabLayout.setupWithViewPager(mVP)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("库存详情")
        // The nullable cast leaves stockItemInfo null when the extra is absent, but a value of
        // another type would throw.
        stockItemInfo = mReceiverData?.getSerializable("Brand_STOCK_ITEM_INFO") as StockInfoResponse.StockItemInfo?
        mABC.rightTextView.setTextColor(Color.parseColor("#000000"))
        mABC.rightTextView.text = "转让"
        mABC.rightTextView.setOnClickListener {
            // When stockItemInfo is null, null strings are stored; when mDeliveryData is null,
            // nothing is stored and the screen still opens.
            mDeliveryData?.putString("Choice_model_PRODUCT_CODE", stockItemInfo?.productCode)
            mDeliveryData?.putString("Choice_model_PRODUCT_SN", stockItemInfo?.productNO)
            NavigationManager.goToMachineryActivity(this, mDeliveryData)
        }
    }


    override fun getChildPresent(): InventoryPresenter = InventoryPresenter()


    override fun isRegisterEventBus(): Boolean {
        return true;
    }

    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)

        when (event.code) {
            10000031 -> {



                // Tab 0 gets code 10000033 and tab 1 gets 10000032; when no tab is selected the
                // position is -1 and nothing is sent.
                when (mTabLayout.selectedTabPosition) {
                    0 -> {

                        val event = RefreshEvent()
                        event.code = 10000033;sendEvent(event)
                    }
                    1 -> {
                        val event = RefreshEvent()
                        event.code =  10000032;sendEvent(event)
                    }
                }

            }
            else -> {

            }
        }


    }


    override fun getLayoutID(): Int = R.layout.business_activity_inventory
}

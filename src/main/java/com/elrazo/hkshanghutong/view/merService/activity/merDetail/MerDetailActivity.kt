/*
 * Shows one bound merchant's details on three tabbed pages and lets the user switch merchant or
 * make the shown one the default. The merchant arrives through mReceiverData on the first resume.
 * merCode and merPlatform hold the current choice and are copied into mReceiverData whenever they
 * change. Each resume loads the bound list, and its success handler finds the entry matching
 * merCode, updates the header and requests base info. That base info then fills the fragments, and
 * a popup pick repeats the same path.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merDetail

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.MerSelectPopupWindow
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerchantBaseInfoResponse
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.merService.fragment.basicInfo.BasicInfoFragment
import com.elrazo.hkshanghutong.view.merService.fragment.settleInfo.SettleInfoFragment
import com.elrazo.hkshanghutong.view.merService.fragment.terminalInfo.TerminalInfoFragment
import kotlinx.android.synthetic.main.activity_merdetail.*

class MerDetailActivity : BackBaseActivity<MerDetailContract.View, MerDetailPresenter>(), MerDetailContract.View {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户信息")
        // Cleared first so a repeated initView does not add duplicate pages. mFragments must keep
        // this order, because getMerchantBaseInfoSuccess casts by index 0, 1 and 2.
        mFragments.clear()
        mTitleList.clear()

        mFragments.add(BasicInfoFragment())
        mFragments.add(SettleInfoFragment())
        mFragments.add(TerminalInfoFragment())

        mTitleList.add("基本信息")
        mTitleList.add("结算信息")
        mTitleList.add("终端信息")

        myAdapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        myViewPage.adapter = myAdapter
        myAdapter!!.notifyDataSetChanged()
        // With three titles this is 2, so both neighbours of any page stay alive and all three
        // fragments are kept.
        myViewPage.offscreenPageLimit = mTitleList.size - 1
        mTabLayout.setupWithViewPager(myViewPage)

        myViewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                myViewPage.resetHeight(position)
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()

        llMer.setOnClickListener(this)
        mTvChangeMer.setOnClickListener(this)
    }

    // Exceptions from either branch are swallowed by the catch below, which leaves the screen as
    // it was.
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        try {
            when (v.id) {
                R.id.llMer -> {
                    // Does nothing when the bound list came back empty.
                    if (list?.isEmpty()!!) return
                    mIvRight.setImageResource(R.drawable.icon_mer_bottom)
                    // A new popup is built from the latest list on every click. Choosing an item
                    // only stores the code and platform, and the refetched list then applies them
                    // to the header and pages.
                    merSelectPopupWindow = MerSelectPopupWindow(this, list!!, v, object : MerSelectPopupWindow.MerSelectItemListener {
                        override fun chooseItem(merList: BindMerListResponse.MerList) {
                            merList1 = merList
                            merCode = "${merList.merCode}"
                            merPlatform = "${merList.merPlatform}"
                            mReceiverData!!.putString("merPlatform", merPlatform)
                            mReceiverData!!.putString("merCode", merCode)

                            mPresenter?.getBindMerList()
                        }

                    })
                    if (!merSelectPopupWindow!!.isShowing) {
                        merSelectPopupWindow?.show()
                    } else {
                        merSelectPopupWindow?.dismiss()
                    }
                    // Puts back the right-arrow icon that was swapped for the down icon above,
                    // whenever the popup closes.
                    merSelectPopupWindow?.setOnDismissListener {
                        mIvRight.setImageResource(R.drawable.home_icon_pay_back_right)
                    }
                }
                R.id.mTvChangeMer -> {
                    mPresenter?.updateDefaultMer()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Hides the button at once, and the list reload then brings fresh isFlag data through the
    // usual path.
    override fun updateDefaultMerSuccess(msg: String) {
        mTvChangeMer.visibility = View.GONE
        mPresenter?.getBindMerList()
        showToast("设置成功")
    }

    override fun updateDefaultMerFail(msg: String) {
        showToast(msg)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_merdetail
    }

    override fun getChildPresent(): MerDetailPresenter {
        return MerDetailPresenter()
    }

    override fun getMerchantBaseInfoSuccess(merchantBaseInfo: MerchantBaseInfoResponse.MerchantBaseInfo) {
        // An isFlag of "1" hides the change button. Any other value, or no selected entry, shows
        // it.
        if (merList1?.isFlag == "1") {
            mTvChangeMer.visibility = View.GONE
        } else {
            mTvChangeMer.visibility = View.VISIBLE
        }
        (mFragments[0] as BasicInfoFragment).setData(merchantBaseInfo, merCode, merPlatform)
        (mFragments[1] as SettleInfoFragment).setData(merchantBaseInfo)
        (mFragments[2] as TerminalInfoFragment).setData(merchantBaseInfo.list)
    }

    override fun getMerchantBaseInfoFail(msg: String) {
        showToast(msg)
    }

    override fun getBindMerListSuccess(bindMerInfo: BindMerListResponse.BindMerInfo) {
        // Stored for the popup even when no entry matches merCode, in which case the header and
        // fragments keep their old values.
        list = bindMerInfo.list

        // Only the first merchant matching the current code is applied
        for (item in bindMerInfo.list) {
            if (merCode == item.merCode) {
                merList1 = item
                mTvMerCode.text = merList1?.merCode
                mTvMerName.text = merList1?.merName

                merCode = "${item.merCode}"
                merPlatform = "${item.merPlatform}"
                mReceiverData!!.putString("merPlatform", merPlatform)
                mReceiverData!!.putString("merCode", merCode)
                mPresenter?.getMerchantBaseInfo()
                break
            }
        }
    }

    override fun getBindMerListFail(msg: String) {
        showToast(msg)
    }

    private var merCode = ""
    private var merPlatform = ""
    private var merSelectPopupWindow: MerSelectPopupWindow? = null
    private var list: List<BindMerListResponse.MerList>? = null

    private val mTitleList = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()

    private var myAdapter: MyFragmentPagerAdapter? = null

    // A null code from the server reaches here as the text "null", because it was set through a
    // string template.
    override fun getMerCode(): String {
        return merCode.toString()
    }

    override fun getMerPlatform(): String {
        return merPlatform.toString()
    }

    override fun onBackPressed() {
        // A back press first closes an open popup and finishes the activity only when none is
        // showing.
        if (merSelectPopupWindow != null && merSelectPopupWindow!!.isShowing) {
            merSelectPopupWindow?.dismiss()
            return
        }
        finish()
    }

    // The entry currently applied. Its isFlag drives the change button, and while it is null the
    // passed merchant has yet to be read.
    private var merList1: BindMerListResponse.MerList? = null

    override fun onResume() {
        super.onResume()
        println("回来了  merdetail")
        // Throws if "merList" is missing. The merchant passed in is applied only on the first
        // resume, so a later selection is kept.
        if (merList1 == null) {
            val merList = mReceiverData?.getSerializable("merList") as BindMerListResponse.MerList
            merList1 = merList
            merCode = "${merList.merCode}"
            merPlatform = "${merList.merPlatform}"
            mReceiverData!!.putString("merPlatform", merPlatform)
            mReceiverData!!.putString("merCode", merCode)
        }
        // Base info is requested here and again by getBindMerListSuccess once the list finds
        // merCode, so a resume with a match requests it twice.
        mPresenter?.getBindMerList()
        mPresenter?.getMerchantBaseInfo()
    }
}

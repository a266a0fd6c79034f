/*
 * Lets the user look up data-traffic usage, searching either by terminal serial number or by
 * traffic card number, chosen with two tabs. Switching tabs resets the result area to its empty
 * state, relabels and clears the input, and changes its length limit. Tapping commit asks the
 * presenter to query. The presenter reads the search type and value back through getType and
 * getValue, then calls queryTrafficSuccess or queryTrafficFail with the outcome.
 */
package com.elrazo.hkshanghutong.view.merService.activity.terFlowSelect

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.androidkun.xtablayout.XTabLayout
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryTrafficResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import kotlinx.android.synthetic.main.activity_ter_flow_select.*

class TerFlowSelectActivity : BackBaseActivity<TerFlowSelectContract.View, TerFlowSelectPresenter>(), TerFlowSelectContract.View {


    override fun getLayoutID(): Int {
        return R.layout.activity_ter_flow_select
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("终端流量查询")

        mTabLayout?.addTab(mTabLayout.newTab().setText("终端序列号查询"))
        mTabLayout?.addTab(mTabLayout.newTab().setText("流量卡号查询"))
        // The result area stays in this empty no-data state until a query succeeds.
        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_select_error, "暂无数据", Color.parseColor("#FF785B"))

        tvTitle.text = "终端序列号："
        edCardId.hint = "请输入终端序列号"
        // Serial numbers are capped at 50 characters; the card-number tab uses 20.
        edCardId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        mTabLayout?.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: XTabLayout.Tab?) {
            }

            override fun onTabSelected(tab: XTabLayout.Tab?) {
                when {
                    // getType sends the tab position as the search type, so the order of the two
                    // addTab calls fixes which value means which search.
                    tab?.position == 0 -> {
                        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_select_error, "暂无数据", Color.parseColor("#FF785B"))
                        tvTitle.text = "终端序列号："
                        edCardId.hint = "请输入终端序列号"
                        // Clearing the text fires afterTextChanged with an empty string, which
                        // disables commit until new input is typed.
                        edCardId.setText("")
                        edCardId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                    }
                    tab?.position == 1 -> {
                        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_select_error, "暂无数据", Color.parseColor("#FF785B"))
                        tvTitle.text = "流量卡号："
                        edCardId.hint = "请输入流量卡号"
                        edCardId.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                        edCardId.setText("")
                    }
                }
            }

            override fun onTabUnselected(p0: XTabLayout.Tab?) {
            }

        })

        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_select_error, "暂无数据", Color.parseColor("#FF785B"))
        edCardId.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Commit is enabled, with the first background, only while the field holds at
                // least one character; an empty field switches to the second background and blocks
                // the query.
                if (s.toString().length > 0) {
                    mTvCommit.isEnabled = true
                    mTvCommit.background = ContextCompat.getDrawable(this@TerFlowSelectActivity, R.drawable.bg_res_2953ff_shape_5)
                }else{
                    mTvCommit.isEnabled = false
                    mTvCommit.background = ContextCompat.getDrawable(this@TerFlowSelectActivity, R.drawable.bg_res_becbff_shape_5)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {                }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        mTvCommit.setOnClickListener {
            // The presenter pulls the tab position and input text through getType and getValue
            // when building the request.
            mPresenter?.queryTraffic()
        }
    }

    override fun queryTrafficSuccess(it: QueryTrafficResponse.QueryTrafficInfo) {
        MultiStateUtils.toContent(mMSV)
        mTvCardName.text = it.dealerName
        mTvCardStatus.text = it.cardStatus
        // Each usage figure gets a KB suffix, e.g. "512" shows as 512KB; a null or empty value
        // shows as 0.0KB instead.
        if (!TextUtils.isEmpty(it.usedDailyPackage)){
            mTvDayFlow.text = it.usedDailyPackage + "KB"
        }else{
            mTvDayFlow.text = "0.0KB"
        }
        if (!TextUtils.isEmpty(it.usedMonthlyPackage)){
            mTvMonthFlow.text = it.usedMonthlyPackage + "KB"
        }else{
            mTvMonthFlow.text = "0.0KB"
        }
        if (!TextUtils.isEmpty(it.totalMonthlyPackage)){
            mTvMonthTotalFlow.text = it.totalMonthlyPackage + "KB"
        }else{
            mTvMonthTotalFlow.text = "0.0KB"
        }
        if (!TextUtils.isEmpty(it.subMonthlyPackage)){
            mTvSurplusFlow.text = it.subMonthlyPackage + "KB"
        }else{
            mTvSurplusFlow.text = "0.0KB"
        }
    }

    override fun queryTrafficFail(msg: String) {
        // Puts the server's message in the empty state in place of the default no-data text.
        MultiStateUtils.toEmpty(mMSV, R.drawable.icon_select_error, msg, Color.parseColor("#FF785B"))
    }

    override fun getChildPresent(): TerFlowSelectPresenter {
        return TerFlowSelectPresenter()
    }

    override fun getType(): String {
        // The tab index as text: "0" for serial-number search, "1" for card-number search.
        return mTabLayout?.selectedTabPosition.toString()
    }

    override fun getValue(): String {
        return edCardId.text.toString()
    }
}

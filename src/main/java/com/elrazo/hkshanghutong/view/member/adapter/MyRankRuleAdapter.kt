/*
 * Binds one level-rule row: the rule name, its target value with unit, and a seek bar whose
 * maximum is the larger of the completed amount and the target. The target is the part of cfgValue
 * before "-". The completed amount, the target and whether the unit name contains "元" together
 * choose the thumb and tick drawables and the flag passed with the progress.
 */
package com.elrazo.hkshanghutong.view.member.adapter

import android.os.Build
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse.RgtRuleLevelListItem
import com.warkiz.widget.IndicatorSeekBar
import java.math.RoundingMode
import java.text.DecimalFormat

/*
 *Desc: 我的规则适配器
 */
class MyRankRuleAdapter : BaseQuickAdapter<RgtRuleLevelListItem, BaseViewHolder>(R.layout.member_layout_rv_item_my_rank_rule) {
    /**
     * 进度条最大值：实际完成的累计值与第一个规则值中的较大者
     */
    var maxProgress = 0.0

    override fun convert(helper: BaseViewHolder, item: RgtRuleLevelListItem) {
        val mISB: IndicatorSeekBar = helper.getView(R.id.mISB)
        //规则值 取"-"前的部分 无配置时默认为1

        fun getCustomerRule(): String {
            return item.cfgValue?.takeIf { it.isNotEmpty() }?.split("-")?.get(0) ?: "1"
        }


        val minRule = getCustomerRule()
        val value = item.completed ?: "0"
        val contains = item.unitName?.contains("元") == true


        // Overwrites the shared maxProgress on every bind, taking the larger of completed and
        // target in both unit branches: completed 300 against target 500 gives 500, completed 800
        // gives 800. The field is read at mISB.max within the same call.
        fun returnValue() {
            if (contains) {
                if (value.toDouble() >= minRule.toDouble()) {
                    maxProgress = value.toDouble()
                } else {
                    maxProgress = minRule.toDouble()
                }
            } else {
                if (value.toDouble() >= minRule.toDouble()) {
                    maxProgress = value.toDouble()
                } else {
                    maxProgress = minRule.toDouble()
                }
            }
        }

        returnValue()

        // A completed value of exactly 0 shows the unselected thumb and tick marks, and any other
        // value shows the selected ones; Context.getDrawable(int) needs API 21, so older devices
        // keep the layout's drawables.
        if (contains) {
            if (value.toDouble() == 0.0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mISB.setThumbDrawable(mContext.getDrawable(R.drawable.member_icon_progressbar_unselect))
                    mISB.setTickMarksDrawable(mContext.getDrawable(R.drawable.selector_tick_marks_drawable_3))
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mISB.setThumbDrawable(mContext.getDrawable(R.drawable.member_icon_progressbar_select))
                    mISB.setTickMarksDrawable(mContext.getDrawable(R.drawable.selector_tick_marks_drawable_2))
                }
            }
        } else {
            if (value.toDouble() == 0.0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mISB.setThumbDrawable(mContext.getDrawable(R.drawable.member_icon_progressbar_unselect))
                    mISB.setTickMarksDrawable(mContext.getDrawable(R.drawable.selector_tick_marks_drawable_3))
                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mISB.setThumbDrawable(mContext.getDrawable(R.drawable.member_icon_progressbar_select))
                    mISB.setTickMarksDrawable(mContext.getDrawable(R.drawable.selector_tick_marks_drawable_2))
                }
            }
        }




        helper.setText(R.id.mRuleName, item.ruleName)

        fun setRuleValue() {
            // The value text is set only when cfgValue contains "-"; without it, the row's text is
            // left untouched.
            if (!item.cfgValue.isNullOrEmpty() && item.cfgValue!!.contains("-")) {
                //设置文字后 添加单位
                val limit = 10000f
                var returnValue = ""
                // Targets above 10000 are shown in units of 万, floored to two decimals:
                // "123456-200000" gives 12.3456, shown as "12.34万" followed by the unit.
                if (item.cfgValue!!.split("-")[0].toFloat() > limit) {
                    val format = DecimalFormat("0.##")
                    format.roundingMode = RoundingMode.FLOOR
                    returnValue = format.format(item.cfgValue!!.split("-")[0].toFloat() / limit) + "万"
                } else {
                    returnValue = item.cfgValue!!.split("-")[0]
                }
                helper.setText(R.id.mNameValue, returnValue + (item.unitName ?: ""))
            }
        }

        setRuleValue()

        // Set before setProgress, so the progress is applied against this row's maximum.
        mISB.max = maxProgress.toFloat()
        fun setProgress() {
            // The flag passed with the progress is true when completed exceeds the target; for
            // units containing "元" equality gives false, for other units it gives true. For
            // example, completed 500 against target 500 passes false for 元 and true for other
            // units.
            if (contains) {
                if (value.toDouble() > minRule.toDouble()) {
                    mISB.setProgress(value.toFloat(), item.unitName ?: "", true)
                } else {
                    mISB.setProgress(value.toFloat(), item.unitName ?: "", false)
                }
            } else {
                if (value.toDouble() >= minRule.toDouble()) {
                    mISB.setProgress(value.toFloat(), item.unitName
                            ?: "", true)
                } else {
                    mISB.setProgress(value.toFloat(), item.unitName
                            ?: "", false)
                }
            }
        }

        setProgress()


    }

}

/*
 * Shows date pickers built with the bigkoo pickerview TimePickerBuilder, each limited to year,
 * month and day wheels and using a custom layout whose buttons call returnData, dismiss the
 * picker, or open a sibling picker. Every pick passes through getTime into yyyy-MM-dd text, and
 * the pickers read starting or comparison dates back from TextViews, either by splitting on "-" or
 * through getCurrentTimeMillis. show and showScreenTime pick a single date. showStartData and
 * showEndData edit a start/end pair, check each date against the other and allow 长期 as an open
 * end. The showSelect start methods chain into end pickers whose range comes from the chosen
 * start, and those end pickers write both views together. Each call builds a new picker and
 * carries state between steps through the TextViews and captured locals.
 */
package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elrazo.hkshanghutong.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Desc 时间拾取器
 */
object PickerTimeUtils {
    private var mTPV: TimePickerView? = null
    /**
     * 弹出时间选择器
     * @param context
     *
     */
    fun show(context: Context, view: TextView) {
        // The picker is declared before it is built so that the click listeners created inside
        // setLayoutRes can refer to it. Those listeners run only on a user click, after the
        // assignment below has finished, which is why the !! dereferences hold.
        var timePicker: TimePickerView? = null
        // setType keeps only the year, month and day wheels, so the hour, minute and second labels
        // set below never appear. The selection callback writes the pick into view as yyyy-MM-dd
        // text through getTime.
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                view.text = getTime(date)
            })
            .setLayoutRes(R.layout.home_dialog_layout_time) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mCancel = v.findViewById<TextView>(R.id.mCancel)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // returnData() passes the wheels' current date to the OnTimeSelectListener
                        // registered above. dismiss follows unconditionally because this picker
                        // accepts any date.
                        timePicker!!.returnData()
                        timePicker!!.dismiss()
                    }
                })
                mCancel.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Cancel closes the picker without calling returnData, so view keeps its
                        // previous text.
                        timePicker!!.dismiss()
                    }
                })
            }
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()
        timePicker!!.show()

    }

    /**
     * 弹出时间选择器
     * @param context
     *
     */
    fun showStartData(context: Context, startView: TextView, endView: TextView, showLongTime: Boolean? = true) {
        var timePicker: TimePickerView? = null
        // startTime starts as the text already in startView and is used again below to preselect
        // the wheels.
        var startTime = startView.text.toString()
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                if (TextUtils.isEmpty(endView.text) || endView.text == "长期"){
                    startTime = getTime(date)
                    startView.text = startTime
                    timePicker!!.dismiss()
                }else{
                    var endTime = endView.text.toString()
                    // getCurrentTimeMillis parses the end text as yyyy-MM-dd, giving 00:00 of that
                    // day. Any end text other than empty or 长期 must therefore be a valid date.
                    var endMill = getCurrentTimeMillis(endTime)
                    // A pick later than the current instant is refused with a toast and the picker
                    // stays open. Otherwise the pick is kept only if it comes before 00:00 of the
                    // end date, so no moment on the end day itself passes. For an end of
                    // 2024-03-10, a past pick of 2024-03-09 passes and 2024-03-10 does not.
                    if (date.time > System.currentTimeMillis()){
                        Toast.makeText(context,"开始时间不能小于当前时间",Toast.LENGTH_SHORT).show()
                    }else if (date.time < endMill){
                        startTime = getTime(date)
                        startView.text = startTime
                        timePicker!!.dismiss()
                    }else {
                        Toast.makeText(context,"开始时间不能小于结束时间",Toast.LENGTH_SHORT).show()
                    }
                }
            })
            .setLayoutRes(R.layout.home_dialog_layout_time_start) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Confirm only calls returnData, and the listener dismisses the picker
                        // only when it accepts the pick. A refused pick therefore leaves the
                        // picker open for another choice.
                        timePicker!!.returnData()
                    }
                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Switches to the end picker for the same pair of views. The new picker is
                        // shown before this one is dismissed, and a date scrolled to here but not
                        // confirmed is not written.
                        showEndData(context, startView, endView,showLongTime)
                        timePicker!!.dismiss()
                    }
                })
            }
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()
        // Preselects the wheels from startView's text when it splits into exactly three parts.
        // Calendar months count from zero, hence the -1; for example, 2024-03-05 sets month index
        // 2. A three-part text with a non-numeric part would make toInt throw.
        if (!TextUtils.isEmpty(startTime)){
            val list = startTime.split("-")
            if (list.size == 3){
                val calendar = Calendar.getInstance()
                calendar.set(list[0].toInt(), list[1].toInt()-1, list[2].toInt())
                timePicker!!.setDate(calendar)
            }
        }
        timePicker!!.show()
    }

    /**
     * 弹出时间选择器
     * @param context
     *
     */
    fun showEndData(context: Context, startView: TextView, endView: TextView,showLongTime: Boolean? = true) {
        var timePicker: TimePickerView? = null
        var endTime = endView.text.toString()
        // isLongTime starts from the end view's text and is flipped by the llLongTime row below.
        // It is read when the pick is returned, so toggling it after scrolling still takes effect.
        var isLongTime = if (endTime == "长期") true else false
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                endTime = getTime(date)
                // While the long-term flag is on, the picked date is discarded and 长期 is stored
                // instead, which also skips the start comparison.
                if (isLongTime) endTime = "长期"
                if (TextUtils.isEmpty(startView.text) || endTime == "长期" ){
                    endView.text = endTime
                    timePicker!!.dismiss()
                }else{
                    var startTime = startView.text.toString()
                    // Compares with 00:00 of the start date. The pick must be strictly later in
                    // milliseconds, so a pick from an earlier day is refused with a toast and the
                    // picker stays open.
                    var startMill = getCurrentTimeMillis(startTime)
                    if (date.time > startMill){
                        endView.text = endTime
                        timePicker!!.dismiss()
                    }else {
                        Toast.makeText(context,"结束时间不能小于开始时间",Toast.LENGTH_SHORT).show()
                    }
                }

            })
            .setLayoutRes(R.layout.home_dialog_layout_time_end) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                val llLongTime = v.findViewById<LinearLayout>(R.id.llLongTime)

                val ivClick = v.findViewById<ImageView>(R.id.ivClick)
                // The icon shows the flag's starting value when the custom layout is inflated.
                if (isLongTime) {
                    ivClick.background = ContextCompat.getDrawable(context,R.drawable.icon_date_select)
                }else{
                    ivClick.background = ContextCompat.getDrawable(context,R.drawable.icon_date_no_select)
                }

                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                    }
                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        showStartData(context,startView, endView,showLongTime)
                        timePicker!!.dismiss()

                    }
                })

                // Only an explicit false hides the long-term row; both the default true and a null
                // show it.
                if (showLongTime == false) llLongTime.visibility = View.GONE
                else llLongTime.visibility = View.VISIBLE
                // Each tap toggles the flag and swaps the icon. Nothing is written to endView
                // until confirm returns a pick.
                llLongTime.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View) {
                        if (isLongTime){
                            isLongTime = false
                            ivClick.background = ContextCompat.getDrawable(context,R.drawable.icon_date_no_select)
                        }else{
                            isLongTime = true
                            ivClick.background = ContextCompat.getDrawable(context,R.drawable.icon_date_select)
                        }
                    }
                })
            }
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()

        // Preselects the same way as in showStartData. The text 长期 splits into a single part, so
        // an open end leaves the wheels at their default.
        if (!TextUtils.isEmpty(endTime)){
            val list = endTime.split("-")
            if (list.size == 3){
                val calendar = Calendar.getInstance()
                calendar.set(list[0].toInt(), list[1].toInt()-1, list[2].toInt())
                timePicker!!.setDate(calendar)
            }

        }

        timePicker!!.show()
    }

    /**
     * 弹出筛选时间选择器
     * @param context
     *
     */
    fun showScreenTime(context: Context, view: TextView, selectListener: SelectListener?) {

        val calendar = Calendar.getInstance()

        val date = Date()
        val oldDateByMonth = AppDateUtils.getOldDateByMonth(date, -3, null)
        val split = oldDateByMonth.split("-")
        // The lower bound comes from the yyyy-MM-dd string AppDateUtils returns for an offset of
        // -3. Its month text is passed to Calendar.set unchanged, and because Calendar months
        // count from zero, the bound lands on day 1 of the next month. For example, 2024-01-20
        // gives index 1, the first of February.
        val month = split[1].toInt()
        calendar.set(split[0].toInt(),month, 1)

        // The upper bound is the current moment, so future days cannot be scrolled to.
        val endDate = Calendar.getInstance()

        var timePicker: TimePickerView? = null
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                if (selectListener != null) {
                    // Unlike show, this only reports the yyyy-MM-dd pick to the listener and
                    // leaves view unchanged.
                    selectListener.select(getTime(date))
                }
            })
            .setLayoutRes(R.layout.home_dialog_layout_time) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mCancel = v.findViewById<TextView>(R.id.mCancel)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                        timePicker!!.dismiss()
                    }
                })
                mCancel.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.dismiss()
                    }
                })
            }
            .setRangDate(calendar, endDate) //起始终止年月日设定
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()


        // Preselects from view's text as the other pickers do. This inner calendar shadows the
        // range start built above.
        if (!TextUtils.isEmpty(view.text)){
            val str = view.text.toString()
            val list = str.split("-")
            if (list.size == 3){
                val calendar = Calendar.getInstance()
                calendar.set(list[0].toInt(), list[1].toInt()-1, list[2].toInt())
                timePicker!!.setDate(calendar)
            }

        }

        timePicker!!.show()
    }



    /**
     * 弹出选择开始时间
     * @param context
     *
     */
    fun showSelectStartData(
        context: Context, startView: TextView, endView: TextView,
        selectListener: SelectListener
    ) {
        val endDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()

        // Lower bound of the start range. In Calendar.set(year, month, day) the month index 1 is
        // the second month, because months count from zero.
        startDate[2010, 1] = 1 //起始值
        val current = TimeUtile.dateToString(Date(),"yyyy-MM-dd")//当前时间
        val split = current.split("-")

        // The upper bound is today, rebuilt from the formatted string on a fresh instance, so only
        // year, month and day are replaced and the time of day stays current.
        endDate[split[0].toInt(), split[1].toInt()-1] =
            split[2].toInt() //终止值

        //创建选择器对象

        var timePicker: TimePickerView? = null
        // startTime starts from startView and is overwritten by each returned pick. The next
        // button passes whatever it holds to the end picker.
        var startTime = startView.text.toString()
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调


                val current1 = TimeUtile.dateToString(Date(),"yyyy-MM-dd")
                val split1 = current1.split("-")
                startTime = getTime(date)
                val splitStart = startTime.split("-")
                // The upper limit set by setRangDate already stops at today. This check compares
                // the year, month and day text of the pick against today.
                if (splitStart[0] == split1[0] && splitStart[1] == split1[1] && splitStart[2].toInt() > split1[2].toInt()){
                    Toast.makeText(context,"选中时间不可大于当前时间",Toast.LENGTH_SHORT).show()
                }else{
                    // An accepted start is not yet written to startView. It travels to
                    // showSelectEndData, which writes both views only once an end is chosen.
                    showSelectEndData(context, startView, endView,startTime, selectListener)
                    timePicker!!.dismiss()
                }
            })
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setLayoutRes(R.layout.home_dialog_layout_select_time_start) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                    }
                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        showSelectEndData(context,startView, endView,startTime, selectListener)
                        timePicker!!.dismiss()
                    }
                })
            }
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()

        // startView must already hold a yyyy-MM-dd date. An empty text splits into a single empty
        // element, and its toInt call throws NumberFormatException.
        val startSplit = startTime.split("-")
        val start = Calendar.getInstance()
        start.set(startSplit[0].toInt(), startSplit[1].toInt() - 1, startSplit[2].toInt())
        timePicker?.setDate(start)
        timePicker!!.show()
    }

    /**
     * 弹出选择结束时间
     * @param context
     *
     */
    fun showSelectEndData(
        context: Context,
        startView: TextView,
        endView: TextView,
        startTime: String,
        selectListener: SelectListener
    ) {
        // The chosen start becomes the lower bound of the end range, so the end cannot come before
        // it.
        val calendar = Calendar.getInstance()
        val split = startTime.split("-")
        calendar[split[0].toInt(), split[1].toInt() - 1] =
            split[2].toInt() //起始值
        val endDate = Calendar.getInstance()
        if (startTime != calendar.toString()) {
            val date = TimeUtile.stringToDate(startTime,"yyyy-MM-dd")
            val oldDateByDay = AppDateUtils.getOldDateByDay(date, 6, null)//开始时间+6天
            val current = TimeUtile.dateToString(Date(),"yyyy-MM-dd")//当前时间
            val split1 = current.split("-")
            val splitEnd = oldDateByDay.split("-")
            // Only the month text of the offset string is compared with the start's month. When
            // they differ, the range is cut at the last day of the start month.
            if (splitEnd[1] != split[1]){//跨月
                val instance = Calendar.getInstance()
                instance.set(Calendar.YEAR,split[0].toInt())//年
                // The 1-based month text is used as a zero-based index, which points at the
                // following month. Setting day 1 and then subtracting one day gives the last day
                // of the start month: a start of 2024-01-28 gives February 1, then January 31. For
                // a December start, index 12 rolls into January of the next year, and the
                // subtraction lands on December 31.
                instance.set(Calendar.MONTH,split[1].toInt())//月
                instance.set(Calendar.DATE,1)//日
                instance.set(Calendar.HOUR_OF_DAY,23)
                instance.set(Calendar.MINUTE,59)
                instance.set(Calendar.SECOND,59)
                instance.add(Calendar.DATE,-1)//减一天
                val lastDay = TimeUtile.dateToString(instance.time,"yyyy-MM-dd")
                val lastSplit = lastDay.split("-")

                endDate[lastSplit[0].toInt(), lastSplit[1].toInt() - 1] =
                    lastSplit[2].toInt() //终止值

            }else{//未跨月

                // The end is clamped to today only when the start is in today's year and month.
                // Otherwise the full six-day span is kept.
                if (split1[0] == split[0] && split1[1] == split[1] && splitEnd[2].toInt() > split1[2].toInt()){//当前时间与开始时间同月，并且结束时间的日大于当前时间的日
                    // Worked case: if the offset string reads 2024-05-09 and today is 2024-05-06,
                    // the last selectable end day becomes the 6th instead of the 9th.
                    endDate[split1[0].toInt(), split1[1].toInt() - 1] =
                        split1[2].toInt() //终止值
                }else{
                    // In every other case, the offset date itself is the last selectable end day.
                    endDate[splitEnd[0].toInt(), splitEnd[1].toInt() - 1] =
                        splitEnd[2].toInt() //终止值

                }
            }

        }else{
            endDate[split[0].toInt(), split[1].toInt() ] =
                split[2].toInt() //终止值

        }

        var timePicker: TimePickerView? = null
        var endTime = endView.text.toString()
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                endTime = getTime(date)
                // Both views are written only here, so start and end always change together. The
                // listener receives an empty string and has to read the dates from the views.
                startView.text = startTime
                endView.text = endTime
                selectListener.select("")
                timePicker!!.dismiss()
            })
            .setLayoutRes(R.layout.home_dialog_layout_time_select_end) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                    }
                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Going back reopens the start picker, which preselects from startView.
                        // That view still holds the previously committed start, not the start
                        // chosen in the step before.
                        showSelectStartData(context,startView, endView,  selectListener)
                        timePicker!!.dismiss()
                    }
                })
            }
            .setRangDate(calendar, endDate) //起始终止年月日设定
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()

        timePicker!!.show()
    }

    /**
     * 弹出筛选时间选择器
     * @param context
     *
     */
    fun showSelectSixMonthStartData(
        context: Context, startView: TextView, endView: TextView,
        selectListener: SelectListener
    ) {
        val endDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        startDate[2010, 1] = 1 //起始值
        val current = TimeUtile.dateToString(Date(),"yyyy-MM-dd")//当前时间
        val split = current.split("-")

        endDate[split[0].toInt(), split[1].toInt()-1] =
            split[2].toInt() //终止值

        //创建选择器
        var timePicker: TimePickerView? = null
        var startTime = startView.text.toString()
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调

                val current1 = TimeUtile.dateToString(Date(),"yyyy-MM-dd")
                val split1 = current1.split("-")
                startTime = getTime(date)
                val splitStart = startTime.split("-")
                if (splitStart[0] == split1[0] && splitStart[1] == split1[1] && splitStart[2].toInt() > split1[2].toInt()){
                    Toast.makeText(context,"选中时间不可大于当前时间",Toast.LENGTH_SHORT).show()
                }else{
                    // Follows the same flow as showSelectStartData, but an accepted start leads to
                    // showSelectSixMonthEndData, whose end range is built from a month offset
                    // instead of a day offset.
                    showSelectSixMonthEndData(context, startView, endView,startTime, selectListener)
                    timePicker!!.dismiss()
                }
            })
            .setLayoutRes(R.layout.home_dialog_layout_select_time_start) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                    }
                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        showSelectSixMonthEndData(context,startView, endView,  startTime, selectListener)
                        timePicker!!.dismiss()
                    }

                })
            }
            .setRangDate(startDate, endDate) //起始终止年月日设定
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()
        // Like the other range start picker, this requires startView to hold a yyyy-MM-dd date
        // before it is opened.
        val splitStart = startTime.split("-")
        val start = Calendar.getInstance()
        start.set(splitStart[0].toInt(), splitStart[1].toInt() - 1, splitStart[2].toInt())
        timePicker?.setDate(start)
        timePicker!!.show()
    }

    /**
     * 弹出筛选时间选择器
     * @param context
     *
     */
    fun showSelectSixMonthEndData(
        context: Context,
        startView: TextView,
        endView: TextView,
        startTime: String,
        selectListener: SelectListener
    ) {
        val calendar = Calendar.getInstance()
        val split = startTime.split("-")
        calendar[split[0].toInt(), split[1].toInt() - 1] =
            split[2].toInt() //起始值
        val endDate = Calendar.getInstance()
        if (startTime != calendar.toString()) {
            val date = TimeUtile.stringToDate(startTime,"yyyy-MM-dd")
            var oldDateByMonth = AppDateUtils.getOldDateByMonth(date, 5, null)//开始时间+5月
            val splitEnd = oldDateByMonth.split("-")
            val instance = Calendar.getInstance()
            instance.set(Calendar.YEAR,splitEnd[0].toInt())//年
            // The month text of the offset string is set unchanged as a zero-based month, moving
            // one month forward, and one day is then subtracted. If the string reads 2024-06-15,
            // the end limit becomes 2024-07-14. For 2024-05-31, June 31 rolls to July 1, and the
            // result is June 30.
            instance.set(Calendar.MONTH,splitEnd[1].toInt() )//月
            instance.set(Calendar.DATE,splitEnd[2].toInt())//日
            instance.set(Calendar.HOUR_OF_DAY,23)
            instance.set(Calendar.MINUTE,59)
            instance.set(Calendar.SECOND,59)
            instance.add(Calendar.DATE,-1)//减一天
            val lastDay = TimeUtile.dateToString(instance.time,"yyyy-MM-dd")
            val lastSplit = lastDay.split("-")
            // Unlike showSelectEndData, this end limit is not clamped to today, so it can lie in
            // the future.
            endDate[lastSplit[0].toInt(), lastSplit[1].toInt() - 1] =
                lastSplit[2].toInt() //终止值
        }else{
            endDate[split[0].toInt(), split[1].toInt() ] =
                split[2].toInt() //终止值

        }

        var timePicker: TimePickerView? = null
        var endTime = endView.text.toString()
        LogUtils.e("sssssssss",endDate.toString())
        timePicker = TimePickerBuilder(context,
            OnTimeSelectListener { date, v -> //选中事件回调
                endTime = getTime(date)
                // As in showSelectEndData, the pending start and the end are written together, and
                // the listener receives an empty string.
                startView.text = startTime
                endView.text = endTime
                selectListener.select("")
                timePicker!!.dismiss()
            })
            .setLayoutRes(R.layout.home_dialog_layout_time_select_end) { v: View ->
                val mConfirm = v.findViewById<TextView>(R.id.mConfirm)
                val mNext = v.findViewById<TextView>(R.id.tvStartOrEnd)
                mConfirm.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        timePicker!!.returnData()
                    }

                })
                mNext.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        showSelectStartData(context,startView, endView,  selectListener)
                        timePicker!!.dismiss()
                    }

                })
            }
            .setRangDate(calendar, endDate) //起始终止年月日设定
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false) //居中标签
            .setDividerColor(ContextCompat.getColor(context, R.color.line_gray))
            .build()
        timePicker!!.show()
    }

    /**
     * Formats in the device's default time zone. Every selection callback in this object goes
     * through it, so the views hold the yyyy-MM-dd text that the split("-") parsing elsewhere
     * relies on.
     */
    internal fun getTime(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    /**
     * Reverses getTime by parsing yyyy-MM-dd as 00:00 local time. Text that does not match throws
     * ParseException, which is why the callers screen out empty and 长期 values first.
     */
    internal fun getCurrentTimeMillis(date: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.parse(date).time
    }

    private fun getTime2(date: Date): String {
        Log.d("getTime()", "choice date millis: " + date.time)
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        return sdf.format(date)
    }

    /**
     * Callback for the filter and range pickers. showScreenTime passes the picked yyyy-MM-dd date,
     * while the range end pickers pass an empty string after updating their views.
     */
    interface SelectListener {
        fun select(time: String)
    }

}

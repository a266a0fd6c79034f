/*
 * Builds bottom-anchored option sheets from a singleton. Each call inflates a layout, fills or
 * hides its rows by a type code, and puts it in a new Dialog with full-width, wrap-height window
 * settings and an animation style. Each row then calls a listener method and dismisses, while the
 * bottom row only dismisses. Choices reach callers through the nested listener interfaces, except
 * in showDate, which writes into the TextView it is given. The only shared state is mAccessNo:
 * show() overwrites it for unrecognised type codes and getAccessNo() reads it back later.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.payment.adapter.CollectItemAdapter

object ChoiceDialog {

    /**
     * Lives for the whole process because its holder is an object. It keeps the last type passed
     * to show() that was neither "0" nor "2", and it survives after that dialog is dismissed.
     */
    var mAccessNo: String = ""

    /**
     * Callbacks for show(). The top and center rows each map to one method, and the cancel row
     * calls neither.
     */
    interface ChooseItemListener {
        fun chooseTopItem()
        fun chooseCenterItem()
    }

    /**
     * Reuses the end-time layout as a three-row sheet for setting tv. The top row copies its own
     * fixed label into tv, the center row hands tv to PickerTimeUtils.show, and the bottom row
     * closes without touching tv. Touches outside do not close this sheet.
     */
    fun showDate(context: Context, tv: TextView) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_choice_end_time, null)
        val mTop: TextView = view.findViewById(R.id.mTop)
        val mCenter: TextView = view.findViewById(R.id.mCenter)
        val mBottom: TextView = view.findViewById(R.id.mBottom)

        mTop.text = "长期"
        mCenter.text = "选择日期"

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()

        mTop.setOnClickListener {
            tv.text = mTop.text
            dialog.dismiss()
        }

        mCenter.setOnClickListener {
            PickerTimeUtils.show(context, tv)
            dialog.dismiss()
        }

        mBottom.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The type code picks the rows: "0" gives an album/camera pair, "2" a single top row, and any
     * other string a card/phone pair while storing that string in mAccessNo. showPhotoAlbum is
     * compared with == true, so false and null both hide the top row; for example, show(ctx, "0",
     * l, null) shows only camera and cancel. Unlike the other sheets, a touch outside closes this
     * one.
     */
    fun show(context: Context, type: String, listener: ChooseItemListener, showPhotoAlbum: Boolean? = true) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_choice_end_time, null)
        val mTop: TextView = view.findViewById(R.id.mTop)
        val mCenter: TextView = view.findViewById(R.id.mCenter)
        val mBottom: TextView = view.findViewById(R.id.mBottom)

        when (type) {
            "0" -> {
                if (showPhotoAlbum == true) {
                    mTop.text = "相册"
                } else {
                    mTop.visibility = View.GONE
                }
                mCenter.text = "相机"
                mCenter.visibility = View.VISIBLE
            }
            "2" -> {
                mTop.text = "交易规则"
                // With the center row gone, only the top row and cancel remain, so
                // chooseCenterItem cannot fire for this type.
                mCenter.visibility = View.GONE
            }
            else -> {
                mTop.text = "变更提现卡"
                mCenter.text = "变更手机号"
                mCenter.visibility = View.VISIBLE
                // Stores the caller's type for getAccessNo(); the other branches leave the earlier
                // value in place.
                mAccessNo = type
            }
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialog.show()

        mTop?.setOnClickListener {
            listener.chooseTopItem()
            dialog.dismiss()
        }

        mCenter?.setOnClickListener {
            listener.chooseCenterItem()
            dialog.dismiss()
        }

        mBottom?.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Callbacks for showCollect. Type "0" hides the bank row, so chooseBankItem cannot fire there.
     */
    interface CellectItemListener {
        fun chooseTopItem()
        fun chooseCenterItem()
        fun chooseBankItem()
    }

    interface CellectListItemListener {
        fun chooseItem(jumpInfoList: QueryJumpInfoResponse.JumpInfoListItem)
    }

    /**
     * Fills the collect layout by type. "0" and "2" share the top and center labels, and only "2"
     * shows the bank-limit row. For any other type this code sets no text or visibility, so the
     * rows keep what the layout defines.
     */
    fun showCollect(context: Context, type: String, listener: CellectItemListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_collect, null)
        val mTop: TextView = view.findViewById(R.id.mTop)
        val mCenter: TextView = view.findViewById(R.id.mCenter)
        val bank: TextView = view.findViewById(R.id.bank)
        val mBottom: TextView = view.findViewById(R.id.mBottom)
        when (type) {
            "0" -> {
                mTop.text = "交易规则"
                mCenter.text = "支付手续费"
                bank.visibility = View.GONE
            }
            "2" -> {
                mTop.text = "交易规则"
                mCenter.text = "支付手续费"
                bank.text = "银行限额"
                bank.visibility = View.VISIBLE
            }
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()

        mTop.setOnClickListener {
            listener.chooseTopItem()
            dialog.dismiss()
        }

        mCenter.setOnClickListener {
            listener.chooseCenterItem()
            dialog.dismiss()
        }

        bank.setOnClickListener {
            listener.chooseBankItem()
            dialog.dismiss()
        }

        mBottom.setOnClickListener {

            dialog.dismiss()

        }
    }

    fun getAccessNo(): String = mAccessNo

    /**
     * The adapter is given the same list that the click handler indexes, so a row's position leads
     * back to its item in jumpInfoList.
     */
    fun showCollectList(context: Context, jumpInfoList: List<QueryJumpInfoResponse.JumpInfoListItem>, listener: CellectListItemListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_collect_list, null)
        val mTop: IRecyclerView = view.findViewById(R.id.irvCollect)
        val mBottom: TextView = view.findViewById(R.id.mBottom)
        mTop.setLayoutManager(LinearLayoutManager(context))
        val mAdapter = CollectItemAdapter()
        mAdapter.setNewData(jumpInfoList)
        mTop.setIAdapter(mAdapter)
        // For example, a click reported at position 2 maps to jumpInfoList[0], and one at position
        // 4 maps to jumpInfoList[2]. On an empty list no callback runs and the click only
        // dismisses.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (jumpInfoList.size > 0) {
                // item positions in the IRecyclerView are offset by 2
                listener.chooseItem(jumpInfoList[(position - 2)])
            }
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
        }

        dialog.show()

        mBottom.setOnClickListener {
            dialog.dismiss()
        }
    }


}

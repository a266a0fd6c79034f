/*
 * Dialog fragment that shows one plain message supplied through its builder. setBuilder copies the
 * message, and initView puts it into the content text view of dialog_layout_common.
 */
package com.elrazo.hkshanghutong.widgets

import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.base.BaseDialogBuilder
import com.elrazo.hkshanghutong.base.BaseDialogFragment
import com.pos.fuyu.R

class CommonDialogFragment : BaseDialogFragment() {

    var mMsgTxt:TextView? = null
    private var mMsg: String?=null
    override fun setBuilder(builder: BaseDialogBuilder) {
        super.setBuilder(builder)
        // Throws ClassCastException if a different builder type is passed.
        mMsg = (builder as CommonDialogBuilder).msg
    }

    override fun getLayoutRes(): Int {
        return com.elrazo.hkshanghutong.R.layout.dialog_layout_common
    }

    override fun initView(view: View) {
        super.initView(view)
        mMsgTxt = view.findViewById(R.id.mContent)
        // A null message leaves the text view empty.
        mMsgTxt?.text = mMsg
    }
    class CommonDialogBuilder : BaseDialogBuilder() {
        var msg: String? = null

        /**
         * Unlike the bank dialog's builder, this one accepts null.
         */
        fun setMessage(msg: String?): CommonDialogBuilder {
            this.msg = msg
            return this
        }

        override fun getChild(): CommonDialogFragment {
            return CommonDialogFragment()
        }


    }
}

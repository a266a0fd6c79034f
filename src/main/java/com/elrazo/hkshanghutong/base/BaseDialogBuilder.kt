/*
 * Collects dialog options through chained setters and hands them to the concrete
 * BaseDialogFragment from getChild when build runs, so setters belong before build. The default
 * button clicks go through mDefaultClick, which build points at dismissing the dialog it built.
 */
package com.elrazo.hkshanghutong.base

abstract class BaseDialogBuilder {

     var mDefaultClick :(()->Unit)? = null   //默认事件
     var mTitle:String? = null            //标题
     var mConfirmClick:(()->Unit)? = null //确认键点击事件
     var mCancelClick:(()->Unit)? = null  // 取消键点击事件

     var mConfirmTxt:String? = null       // 确认键文字
     var mCancelTxt:String? = null        // 取消键文字

     var mConfirmColor:Int = 0            // 确认键颜色
     var mCancleColor:Int = 0             // 取消键颜色

     var mIsAutoDismimss = false          //是否自动消失
     var mShowCloseBtn = false            //是否显示关闭按钮

    /**
     * Only click handlers, button texts and auto-dismiss are copied into the child. Title, colors
     * and the close-button flag travel only through the builder reference given to setBuilder.
     */
    fun build() : BaseDialogFragment {
        val child = getChild()
        child.mConfirmClick = mConfirmClick
        child.mCancelClick = mCancelClick
        child.mCancelTxt = mCancelTxt
        child.mConfirmTxt = mConfirmTxt
        child.setAutoDismiss(mIsAutoDismimss)
        child.setBuilder(this)
        mDefaultClick = {
            child.dismiss()
        }
        return child
    }

    /**
     * The default click reads mDefaultClick at click time, so it dismisses the dialog once build
     * has run. Passing a click replaces the dismissal.
     */
    fun setConfirmBtn( txt:String="确定",click:(()->Unit)?={ mDefaultClick?.invoke() }) : BaseDialogBuilder{
        mConfirmClick = click
        mConfirmTxt = txt
        return this
    }

    fun setCancelBtn(txt:String="取消" ,click:(()->Unit)?={ mDefaultClick?.invoke() }) : BaseDialogBuilder{
        mCancelClick = click
        mCancelTxt = txt
        return this
    }

    fun setTitle(title:String) : BaseDialogBuilder{
        mTitle = title
        return this
    }

    fun setConfirmColor(confirmColor:Int):BaseDialogBuilder{
        mConfirmColor = confirmColor
        return this
    }

    fun setCancelColor(cancelColor :Int):BaseDialogBuilder{
        mCancleColor = cancelColor
        return this
    }

    fun isShowClose(show:Boolean):BaseDialogBuilder{
        mShowCloseBtn = show
        return this
    }

    fun isAutoDismiss(auto:Boolean):BaseDialogBuilder{
        mIsAutoDismimss = auto
        return this
    }

    abstract fun getChild() : BaseDialogFragment
}

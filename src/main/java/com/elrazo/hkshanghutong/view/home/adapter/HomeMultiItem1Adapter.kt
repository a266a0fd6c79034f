/*
 * Binds the cells of a home menu grid, each showing a title and an icon. type decides between
 * bundled drawables and remote images, isHaveCpn toggles a badge on one menu, and a registered
 * callback receives the container of another.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils

class HomeMultiItem1Adapter : BaseQuickAdapter<HomePageMenuInfo, BaseViewHolder>(R.layout.home_layout_home_multi_item_1_rv_item) {

    private var onVisititem1: onVisititem? = null
    private var type = 0
    private var isHaveCpn = false

    override fun convert(helper: BaseViewHolder, item: HomePageMenuInfo) {
        helper.setText(R.id.mTitleTV, item.menuName)
        val mItemIV = helper.getView<SimpleDraweeView>(R.id.mItemIV)
        val flView: FrameLayout = helper.getView(R.id.flView)

        // Type 0 uses a bundled drawable when localId is positive and otherwise loads the menuImg
        // URL; any other type always loads localId. setType does not rebind, so call it before
        // binding.
        if (type == 0) {
            if (item.localId > 0) {
                FrescoUtils.loadResImage(item.localId, mItemIV)
            } else {
                FrescoUtils.loadImage(item.menuImg ?: "", mItemIV)
            }
        } else {
            FrescoUtils.loadResImage(item.localId, mItemIV)
        }

        if (item.busCode == "8006") {
            onVisititem1?.onVisitLinstener(flView, helper.position)
        }
        // The redNum badge shows only on the "9012" cell while isHaveCpn is true; every other cell
        // hides it, which also clears it on recycled views.
        if (item.busCode == "9012" && isHaveCpn) {
            helper.setGone(R.id.redNum, true)
        } else {
            helper.setGone(R.id.redNum, false)
        }
    }

    fun setType(i: Int) {
        type = i
    }

    fun setisHaveCpn(isHave: Boolean) {
        isHaveCpn = isHave
        notifyDataSetChanged()
    }

    fun setOnVisit(onVisititem2: onVisititem) {
        this.onVisititem1 = onVisititem2
    }

    interface onVisititem {
        fun onVisitLinstener(view: View, position: Int)
    }
}

/*
 * Pages a fixed list of prebuilt views. Each page's key object is the view itself, which is added
 * to the pager on instantiate and removed on destroy.
 */
package com.elrazo.hkshanghutong.view.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 引导页适配器: one page per view that GuideActivity has inflated.
 */
class GuidePagerAdapter(private val list: ArrayList<View>) : PagerAdapter() {

    override fun getCount(): Int = list.size

    /**
     * Compares by identity because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

/*
 * Feeds a ViewPager from a caller-owned fragment list and an optional title list.
 * FragmentStatePagerAdapter lets off-screen pages be destroyed while their state is saved.
 * addFragmentList swaps in a new list and setPageTitle edits one title. Both call
 * notifyDataSetChanged, after which getItemPosition decides which existing pages are kept.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import android.text.Html
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MyFragmentPagerAdapter : FragmentStatePagerAdapter {

    constructor(fm: FragmentManager, mFragment: MutableList<*>) : super(fm) {
        this.mFragment = mFragment
    }

    constructor(fm: FragmentManager, mFragment: MutableList<*>, mTitleList: MutableList<String>) : super(fm) {
        this.mFragment = mFragment
        this.mTitleList = mTitleList
    }

    /**
     * Holds the caller's list reference, not a copy, and getItem casts each element to Fragment,
     * so every element must be one.
     */
    private var mFragment: MutableList<*>? = null
    private var mTitleList: MutableList<String>? = null

    override fun getItem(position: Int): Fragment {
        return mFragment!![position] as Fragment
    }

    override fun getCount(): Int {
        return mFragment!!.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Only a page whose fragment left the list (addFragmentList) is rebuilt.
        return if (mFragment!!.contains(obj)) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * Titles are parsed as HTML, so markup becomes styled text. A missing title list, or a
     * position past its end, gives an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        if (mTitleList != null && position < mTitleList!!.size)
            return Html.fromHtml(mTitleList!![position])
        return ""
    }

    fun addFragmentList(fragment: MutableList<*>) {
        // The previous list is cleared before it is replaced, so a caller still holding the old
        // list sees it empty.
        mFragment!!.clear()
        mFragment = null
        mFragment = fragment
        notifyDataSetChanged()
    }

    /**重置标题*/
    fun setPageTitle(position: Int, title: String) {
        // Out-of-range positions are ignored. A title list from the three-argument constructor is
        // required.
        if (position >= 0 && position < mTitleList!!.size) {
            mTitleList!![position] = title
            notifyDataSetChanged()
        }
    }

}

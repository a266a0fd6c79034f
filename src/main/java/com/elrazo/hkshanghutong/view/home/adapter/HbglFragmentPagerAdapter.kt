/*
 * Pages through a list of fragments, casting each element to Fragment when requested, with
 * optional titles. Replacing the list through addFragmentList works with getItemPosition, which
 * returns POSITION_NONE for fragments no longer held, so notifyDataSetChanged makes the pager drop
 * those pages and rebuild them from the new list.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class HbglFragmentPagerAdapter(fm: FragmentManager, private var mFragment: MutableList<*>) :
    FragmentStatePagerAdapter(fm) {

    private var mTitleList: MutableList<CharSequence>? = null

    /**
     * Without this constructor mTitleList stays null and every page title is "".
     */
    constructor(fm: FragmentManager, mFragment: MutableList<*>, mTitleList: MutableList<CharSequence>) : this(
        fm,
        mFragment
    ) {
        this.mTitleList = mTitleList
    }

    override fun getItem(position: Int): Fragment {
        return (mFragment[position] as Fragment)
    }

    override fun getCount(): Int {
        return mFragment.size
    }

    /**
     * A fragment still held keeps its page; one no longer held is reported as gone and destroyed.
     */
    override fun getItemPosition(`object`: Any): Int {
        return if (mFragment.contains(`object`)) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (mTitleList != null) {
            // A position past the end of the title list gets "".
            if (position < mTitleList!!.size) {
                mTitleList!![position]
            } else {
                ""
            }
        } else {
            ""
        }
    }

    fun addFragmentList(fragment: MutableList<*>) {
        // clear() empties the previously held list object, which is the same list the caller
        // passed in, before the new one is adopted.
        mFragment.clear()
        mFragment = fragment
        notifyDataSetChanged()
    }

    fun setPageTitle(position: Int, title: String) {
        // Needs the adapter built with a title list; positions outside 0 until the list's size are
        // ignored.
        if (position >= 0 && position < mTitleList!!.size) {
            mTitleList!![position] = title
            notifyDataSetChanged()
        }
    }


}

/*
 * Supplies the three tabs of the red-envelope pager, one fragment class per position, and lets the
 * pager rebuild them on demand.
 */
package com.elrazo.hkshanghutong.view.voucher.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher1.RedEnvelopes1Fragment
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher2.RedEnvelopes2Fragment
import com.elrazo.hkshanghutong.view.voucher.fragment.voucher3.RedEnvelopes3Fragment

class RedEnvelopesFmAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    /**
     * Must equal the number of positions getItem maps; a larger count would repeat the first
     * fragment through the else branch.
     */
    private val PAGER_COUNT = 3

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> {
                RedEnvelopes1Fragment()
            }
            1 -> {
                RedEnvelopes2Fragment()
            }
            2 -> {
                RedEnvelopes3Fragment()
            }
            else -> {
                RedEnvelopes1Fragment()
            }
        }
    }

    override fun getCount(): Int {
        return PAGER_COUNT
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all three
        // fragments, each through getItem, which builds a new instance.
        return PagerAdapter.POSITION_NONE
    }
}

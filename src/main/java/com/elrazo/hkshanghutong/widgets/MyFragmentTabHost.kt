package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentTabHost

/**
 * The bottom tab bar of the main screens (layout ids tabhost, mQuickMft): the androidx
 * FragmentTabHost, which shows one fragment per tab in the container given to setup().
 */
@Suppress("DEPRECATION")
class MyFragmentTabHost : FragmentTabHost {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}

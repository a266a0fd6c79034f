package com.elrazo.hkshanghutong.expand

import android.content.Context
import com.elrazo.hkshanghutong.utils.AppUtils

/**
 * The app's version name, "" when the package cannot be read.
 */
fun getVersionName(context: Context): String = AppUtils.getVersionName(context)

/*
 * Displays one picture under a title bar: the title and the image address both come from the
 * received bundle in initView, and the image is loaded into mIV.
 */
package com.elrazo.hkshanghutong.view.home.activity.picture

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.GlideUtils
import kotlinx.android.synthetic.main.home_activity_banner_picture.*

class BannerPictureActivity : BackBaseActivity<BannerPictureContract.View, BannerPicturePresenter>(), BannerPictureContract.View{

    override fun initView() {
        super.initView()
        // Both reads use safe calls, so without a bundle the title and the address are null.
        val picUrl= mReceiverData?.getString("Banner_FRAGMENT_URL_PIC")
        setActionBarCommonTitle(mReceiverData?.getString("Banner_FRAGMENT_URL_TITLE"))
        mIV.setMinimumScaleType(2)
        GlideUtils.loadDownloadOnlyImage(this, picUrl ?: "", mIV)
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_banner_picture
    }

    override fun getChildPresent(): BannerPicturePresenter {
        return BannerPicturePresenter()
    }

}

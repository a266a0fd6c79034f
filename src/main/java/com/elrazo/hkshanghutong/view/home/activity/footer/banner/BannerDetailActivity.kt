/*
 * Shows a fixed banner image taken from the app's assets on a screen with a back action. initView
 * sets the header title, and initData opens the asset stream and hands it to mIV.
 */
package com.elrazo.hkshanghutong.view.home.activity.footer.banner

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.home_activity_banner.*

import java.io.IOException
import java.io.InputStream

class BannerDetailActivity : BackBaseActivity<BannerDetailContract.View, BannerDetailPresenter>(),
    BannerDetailContract.View {
    override fun getLayoutID(): Int = R.layout.home_activity_banner

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("详情")
    }

    override fun initData() {
        super.initData()
        var inputStream: InputStream? = null
        try {
            inputStream = assets.open("home_icon_banner2.png")
            mIV.setImage(inputStream)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally, so it is released even when open or setImage
            // throws. If open itself failed, the stream is still null and closing is skipped.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun getChildPresent(): BannerDetailPresenter = BannerDetailPresenter()
}

/*
 * Shows a swipeable banner of background images fetched from the server and lets the user save the
 * page currently shown to the device. When the view is set up, the presenter requests the default
 * QR code data, and the success callback turns its background URLs into banner entries that Glide
 * loads page by page. bannerList is the state shared by that callback, the banner adapter and the
 * save button, which reads the entry at the banner's current index. Saving only does anything
 * after a successful response has filled the list.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.savefixedcode

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.fixedcode.BannerInfoBitmap
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse
import com.elrazo.hkshanghutong.utils.NewBitmapUtils
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_save_fixedcode.*

class SaveFixedCodeActivity: BaseActivity<SaveFixedCodeContract.View, SaveFixedCodePresenter>(),SaveFixedCodeContract.View {

    // Entries line up one-to-one with banner pages, so a banner position is used directly as an
    // index into this list.
    private val bannerList = ArrayList<BannerInfoBitmap>()
    override fun getChildPresent(): SaveFixedCodePresenter {
        return SaveFixedCodePresenter()
    }

    override fun getLayoutID(): Int = R.layout.activity_save_fixedcode

    override fun initView() {
        super.initView()

        // Starts the request as soon as the view exists; its result arrives in
        // queryDefaultQrCodeSuccess or queryDefaultQrCodeFail.
        getMPresenter()?.queryDefaultQrCodeUrl()
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()

        mABC.leftIconView.setOnClickListener {
            this@SaveFixedCodeActivity.finish()
        }
        // The activity itself is the listener; the tap is handled in the tvSave branch of
        // onMultiClick.
        tvSave.setOnClickListener(this)
    }


    override fun queryDefaultQrCodeSuccess(it: QueryDefaultQrCodeResponse.QueryDefaultQrCodeInfo?) {

        val backgroundUrlList = it?.backgroundUrlList

        // A null or empty URL list adds nothing, but setBannerData below still runs with whatever
        // bannerList already holds.
        if(null != backgroundUrlList && backgroundUrlList.isNotEmpty()){

            for (i in 0 until backgroundUrlList.size){
                bannerList.add(BannerInfoBitmap(backgroundUrlList[i]))
            }
        }
        // The page layout passed here must contain ivBackImage, which the adapter below looks up
        // on every page.
        mBanner.setBannerData(R.layout.banner_fixded_code, bannerList)

        // XBanner calls this for each page with its position, which indexes bannerList; if the
        // list and the banner data diverge, the lookup can go out of range.
        mBanner.loadImage(XBanner.XBannerAdapter { _, _, view, position ->
            val ivBackImage = view.findViewById<ImageView>(R.id.ivBackImage)

            Glide.with(this@SaveFixedCodeActivity).load(bannerList[position].xBannerUrl.url).into(ivBackImage)
        })
    }

    override fun queryDefaultQrCodeFail(msg: String?) {
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)

        when(v.id){
            R.id.tvSave->{
                // With no entries, bannerCurrentItem has nothing to index, so the save tap is
                // ignored.
                if (bannerList.isEmpty()) return

                // Downloads the currently shown banner and saves it to the gallery
                Glide.with(this@SaveFixedCodeActivity).asBitmap().load(bannerList[mBanner.bannerCurrentItem].xBannerUrl.url).into(object :SimpleTarget<Bitmap> ( ){
                    // Called only once Glide has decoded the bitmap, so the toast confirms the
                    // save call rather than the tap.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        NewBitmapUtils.saveCollectBitmap(this@SaveFixedCodeActivity, resource)
                        this@SaveFixedCodeActivity.showToast("下载完成")
                    }
                })
            }
        }
    }
}

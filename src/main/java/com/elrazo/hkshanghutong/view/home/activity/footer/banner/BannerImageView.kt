package com.elrazo.hkshanghutong.view.home.activity.footer.banner

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.InputStream

/**
 * The picture view of BannerDetailActivity (home_activity_banner, id mIV): shows the image read
 * from the stream the activity opens on its asset.
 */
class BannerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setImage(inputStream: InputStream?) {
        setImageBitmap(BitmapFactory.decodeStream(inputStream))
    }
}

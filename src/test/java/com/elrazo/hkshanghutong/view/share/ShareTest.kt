/*
 * Checks the sharing screens: the poster grid and the share pager it opens, and the copywriting
 * list with its copy button. The tests sign in, read grid rows by view id, and check the next
 * started intent, toasts and the clipboard.
 */
package com.elrazo.hkshanghutong.view.share

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.share.copywriting.ShareCopywritingActivity
import com.elrazo.hkshanghutong.view.share.material.MaterialActivity
import com.elrazo.hkshanghutong.view.share.share.MaterialShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Marketing posters and copywriting to share. */
class ShareTest : AppTest() {

    /**
     * Both storage permissions are granted on the shadow application before the save.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    // SH1
    @Test
    fun aPosterPickedFromTheGridIsShownWithMyCodeAndSaved() {
        signIn()
        val grid = launch(MaterialActivity::class.java)
        val posters = all(grid.view(R.id.mRV), R.id.mContentIv)
        assertEquals(3, posters.size)
        // The poster image's parent is the grid cell that takes the click.
        click(posters[1].parent as android.view.View)
        val next = nextStarted()!!
        assertEquals(MaterialShareActivity::class.java.name, next.component!!.className)
        // The picked index goes over as the string "1", the second of three posters.
        assertEquals("1", next.getBundleExtra("extra_key")!!.getString("MATERIAL_IMAGE_SHOW_INDEX"))
        // Launching with the captured intent gives the share screen the grid's extras, so the
        // pager opens on item 1.
        val share = launch(MaterialShareActivity::class.java, next)
        val pager = share.view(R.id.mVP) as ViewPager
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        shadowOf(app).grantPermissions(*storage)
        share.click(R.id.mSave)
        assertEquals("图片已保存到相册", lastToast())
        // sending to WeChat ends at the WeChat app, which this device does not have
        share.click(R.id.mShare)
        assertEquals("当前设备没有安装微信客户端！", lastToast())
    }

    // SH2
    @Test
    fun copywritingIsListedAndCopied() {
        signIn()
        val screen = launch(ShareCopywritingActivity::class.java)
        val rows = all(screen.view(R.id.mRV), R.id.mContentTV).map { (it as TextView).text.toString() }
        assertEquals(listOf("扫码收款，到账快，费率低，欢迎加入！", "零门槛开店，伙伴一起赚。"), rows)
        // The copy button of the second row copies that row's text.
        click(all(screen.view(R.id.mRV), R.id.mCopyText)[1])
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("零门槛开店，伙伴一起赚。", clip.text.toString())
        // A second of scheduled work runs before the toast is read.
        idle(1000)
        assertEquals("已复制到剪切板", lastToast())
        // a single page: no more to load
        assertTrue(!(screen.view(R.id.mRV) as com.aspsine.irecyclerview.IRecyclerView).isLoadMoreEnabled)
    }
}

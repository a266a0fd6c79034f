/*
 * Shows one class-room resource as a swipeable PDF with previous and next buttons. initView reads
 * the item from the launch bundle and inflates the bottom bar. initData shows the loading state
 * and creates MyPDFViewPager with the resource URL and this activity as download listener. When
 * the download succeeds, onSuccess builds the page adapter, puts the pager and bottom bar into
 * mRoot, and keeps the buttons in step with currentPosition through upAndNextClick. A failure
 * switches to the error state, and the adapter is closed in onDestroy.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.classroom

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse
import com.elrazo.hkshanghutong.utils.FileUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.widgets.MyPDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import kotlinx.android.synthetic.main.college_activity_class_room_detail.*
import java.io.File
import java.io.IOException

class ClassRoomDetailActivity : BackBaseActivity<ClassRoomDetailContract.View, ClassRoomDetailPresenter>(),ClassRoomDetailContract.View,DownloadFile.Listener {

    private var info: ClassRoomInfoResponse.ClassRoomItemInfo? = null
    private var adapter: PDFPagerAdapter? = null
    private  var remotePDFViewPager: MyPDFViewPager? = null
    /**
     * Zero-based index of the shown page, changed both by the buttons and by onPageSelected.
     */
    private var currentPosition: Int = 0
    private var mUp: TextView? = null
    private var mNext: TextView? = null
    private var bottomView:View?=null

    /**
     * Clears mRoot and fills it with the pager at full size, then the bottom bar; it runs only
     * from onSuccess, after the adapter has been attached.
     */
    private fun updateLayout(){
        mRoot.removeAllViewsInLayout()
        mRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mRoot.addView(bottomView)
    }

    override fun onSuccess(url: String?, destinationPath: String?) {
        LogUtils.d("123",url)
        LogUtils.d("123",destinationPath)
        MultiStateUtils.toContent(mMSV)
        // The adapter is given the file name extracted from the URL rather than destinationPath.
        adapter = PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url))
        remotePDFViewPager?.adapter = adapter
        updateLayout()
        // Used only in the page-change log.
        val pageCount = adapter?.count ?: 0
        // index of the last page
        val totalPageCount= if(adapter?.count==0) {
            adapter?.count?:0
        }else{
            (adapter?.count?:1)-1
        }

        upAndNextClick(totalPageCount)

        remotePDFViewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            // Fires after swipes and after the buttons set currentItem, so position and button
            // visibility are refreshed either way.
            override fun onPageSelected(p0: Int) {
                currentPosition=p0
                LogUtils.d("1231231231","当前的位置$p0 总页数："+(pageCount))
                upAndNextClick(totalPageCount)
            }
        })
    }

    override fun onFailure(e: Exception?) {
        MultiStateUtils.toError(mMSV)
    }

    override fun onProgressUpdate(progress: Int, total: Int) {
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle(info?.resourceTitle)
        setDownLoadListener()
    }

    private fun setDownLoadListener(){
        MultiStateUtils.toLoading(mMSV)
        // This activity is passed as the DownloadFile listener, so onSuccess or onFailure ends the
        // loading state set just above.
        remotePDFViewPager = MyPDFViewPager(this, info?.resourceUrl,this)
        // The pager is built in code rather than inflated, so its id is assigned here.
        remotePDFViewPager?.id = R.id.mPDF
    }

    override fun initView() {
        super.initView()
        // initData reads info, so this must run first; if the bundle lacks the entry, the cast to
        // a non-null type throws.
        info = mReceiverData?.getSerializable("COLLEGE_CLASS_ROOM_DETAIL_INFO") as ClassRoomInfoResponse.ClassRoomItemInfo

        initBottomView()
    }


    /**
     * Hides Up on the first page and Next on the last page. A click listener is attached only when
     * a move in that direction is possible at call time, and a click shifts currentPosition by one
     * and sets currentItem. Example with three pages (last index 2): at index 2, Next is hidden
     * and Up is shown.
     */
    private fun upAndNextClick(totalPageCount:Int) {
        if(currentPosition == 0){
            mUp?.visibility = View.INVISIBLE
        }else{
            mUp?.visibility = View.VISIBLE
        }

        if(currentPosition == totalPageCount){
            mNext?.visibility = View.INVISIBLE
        }else{
            mNext?.visibility = View.VISIBLE
        }

        if(currentPosition>0){
            mUp?.setOnClickListener {
                remotePDFViewPager?.let {
                    currentPosition--
                    remotePDFViewPager?.currentItem = currentPosition
                }
            }
        }

        if(currentPosition<totalPageCount){
            mNext?.setOnClickListener {
                remotePDFViewPager?.let {
                    currentPosition++
                    remotePDFViewPager?.currentItem = currentPosition
                }
            }
        }

        // A last index of 1 or less means at most two pages, so the bar is removed; nothing here
        // shows it again.
        if(totalPageCount <=1){
            bottomView?.visibility = View.GONE
        }

    }

    private fun initBottomView() {
        // Inflated without a parent; updateLayout adds it to mRoot later.
        bottomView = LayoutInflater.from(this).inflate(R.layout.college_activity_class_room_detail_2, null, false)
        mUp = bottomView?.findViewById(R.id.mUp)
        mNext = bottomView?.findViewById(R.id.mNext)
    }


    override fun getLayoutID(): Int = R.layout.college_activity_class_room_detail


    override fun getChildPresent(): ClassRoomDetailPresenter =ClassRoomDetailPresenter()


    /**
     * Copies the cached file, named by the URL text from its last slash, to the external storage
     * path on a new thread; an IOException is only logged. The !! throws if info or its URL is
     * null.
     */
    private fun downFileToLocal(){
        val cacheFilePathName = cacheDir
        val lastIndex = info?.resourceUrl?.lastIndexOf("/")!!
        val filePathName = File(cacheFilePathName,info?.resourceUrl?.substring(lastIndex)).absolutePath
        val sdCardPath = Environment.getExternalStorageDirectory().path

            Thread(Runnable {
                try {
                    FileUtil.copyFile(filePathName,sdCardPath)
                    LogUtils.d("123===","保存成功")
                } catch (e: IOException) {
                    LogUtils.d("123===","保存失败")
                }
            }).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null if no download succeeded, in which case nothing is closed.
        adapter?.close()
    }
}

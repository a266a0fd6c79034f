/*
 * Shows a swipeable onboarding pager that, on start, logs in as a tourist and asks the server for
 * guide images. Replies come back from the presenter to the callbacks here. A successful image
 * list builds one page per URL plus a row of page dots, while a failure, an empty list or the
 * exception hook builds three pages from bundled drawables instead. Every page has a skip link,
 * and the last page shows a start button in its place; both lead to goToLogin. The screen height
 * saved in initData sets the start button's bottom margin, so it is read before any request can
 * build pages.
 */
package com.elrazo.hkshanghutong.view.main.activity.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.main.WelcomeMouldResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.utils.BitmapUtils
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.elrazo.hkshanghutong.view.main.adapter.GuidePagerAdapter

class GuideActivity : BaseActivity<GuideContract.View, GuidePresenter>(),
    GuideContract.View {

    private val localImgs = arrayListOf(
        R.drawable.main_icon_guide0,
        R.drawable.main_icon_guide1,
        R.drawable.main_icon_guide2
    )

    private var netImage= ArrayList<String>()
    private var height = 0
    private var width = 0
    /**
     * A non-empty imgList builds one network page per URL; a missing or empty list falls back to
     * the three bundled images.
     */
    override fun welcomeMouldSuccess(it: WelcomeMouldResponse.WelcomeMouldInfo) {
        // The flag is stored as text, so readers must compare it against the string form of the
        // value.
        SPUtils.setValue("isShowStaticQrCode", it.isShowStaticQrCode.toString())
        netImage.clear()
        if (!it.imgList.isNullOrEmpty()) {
            for (i in it.imgList.indices){
                // A null URL becomes an empty string, so the page count still matches the size of
                // the list.
                netImage.add(it.imgList[i].imgUrl?:"")
            }
            initNetViews(netImage)
        } else {
            initViews(localImgs)
        }
    }

    override fun welcomeMouldFail(msg: String?) {
        showToast(msg)
        // Falling back to the bundled images still lets the user move past the guide when the
        // request fails.
        initViews(localImgs)
    }

    //登录成功执行
    override fun tourisLoginSuccess(it: UserResponse.UserInfo) {
        //保存OEM_UID
        SPUtils.setValue("OEM_UID", it.oemUid)
        //保存用户信息
        SPUtils.setUserInfo(it)
        //游客登录表示
        SPUtils.setValue("isTourist", "true")
    }

    //游客登录失败
    override fun tourisLoginFail(msg: String?) {
        showToast(msg)
    }

    override fun getChildPresent(): GuidePresenter? {
        return GuidePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.main_activity_guide
    }

    override fun initData() {
        super.initData()
        // Screen size is captured before the requests go out, because height later sets the start
        // button's bottom margin.
        val manager = windowManager
        width = manager.defaultDisplay.width
        height = manager.defaultDisplay.height

        // Both requests are sent here, and GuidePresenter.dealResult routes each reply by its
        // response type.
        mPresenter?.touristLogin()
        //获取引导图片
        mPresenter?.welcomeMould("3")
    }

    private fun initViews(localList: ArrayList<Int>) {
        val list = ArrayList<View>()
        for (i in localList.indices){
            val view = LayoutInflater.from(this).inflate(
                R.layout.main_layout_guide,
                findViewById<ViewPager>(R.id.mVP), false
            )
            val ignoreTxt = view.findViewById<TextView>(R.id.guide_ignore_txt)
            val guideImg = view.findViewById<ImageView>(R.id.guide_img)
            val goLoan = view.findViewById<TextView>(R.id.btn_guide_start_loan)
            goLoan.visibility = View.GONE
            BitmapUtils.scaleImage(this, guideImg, localList.get(i))
            ignoreTxt.setOnClickListener { goToLogin() }

            // Index 2 is the last page only because localImgs holds three drawables; that page
            // swaps the skip link for the start button.
            if (i == 2) {
                ignoreTxt.visibility = View.GONE
                initButton(goLoan)
            }
            list.add(view)
        }
        findViewById<ViewPager>(R.id.mVP).adapter = GuidePagerAdapter(list)
    }

    private fun initNetViews(netList: ArrayList<String>) {
        val list = ArrayList<View>()
        for (i in netList.indices){
           val view = LayoutInflater.from(this).inflate(
                R.layout.main_layout_guide_net,
                findViewById<ViewPager>(R.id.mVP), false
            )
            val ignoreTxt = view.findViewById<TextView>(R.id.guide_ignore_txt)
            val backGround = view.findViewById<SimpleDraweeView>(R.id.iv_loading_bg)
            val goLoan = view.findViewById<TextView>(R.id.btn_guide_start_loan)
            goLoan.visibility = View.GONE
            val imageUrl = netList[i]
            FrescoUtils.loadImage(imageUrl,backGround)

            ignoreTxt.setOnClickListener { goToLogin() }

            // The last page, whatever the length of the list, hides the skip link and shows the
            // start button.
            if (i == netList.size - 1) {
                ignoreTxt.visibility = View.GONE
                initButton(goLoan)
            }
            list.add(view)
        }

        //初始化小圆点
        val layout = findViewById<LinearLayout>(R.id.linearlayout_dot) //圆点存放在layout中
        val dote = ArrayList<ImageView>()


        // One dot is added per page, with 10dp margins on every side, and each dot starts in the
        // disabled style.
        for (i in netList.indices) {
            val textView = ImageView(this)

            val dp = Dp2Px(this, 10f)

            val margin = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) //设置布局样式和 和距离
            margin.setMargins(dp, dp, dp, dp)
            textView.layoutParams = margin

            textView.setImageResource(R.drawable.dots_disable_shape)
            layout.addView(textView)
            dote.add(textView)
        }
        // Index 0 exists because this method is only called with a non-empty list, so the first
        // page starts out selected.
        dote.get(0).setImageResource(R.drawable.dots_enable_shape)
        findViewById<ViewPager>(R.id.mVP).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The dot row is hidden on the last page, where the start button is shown.
                if (position == netList.size - 1){
                    layout.visibility = View.GONE
                }else{
                    layout.visibility = View.VISIBLE
                }
                // All dots are reset before the selected one is highlighted, so exactly one dot is
                // enabled at a time.
                for (i in dote.indices) {
                    dote.get(i).setImageResource(R.drawable.dots_disable_shape)
                    //未被选中的样式
                }
                dote.get(position)
                    .setImageResource(R.drawable.dots_enable_shape) //这里设置当前选中ImageView背景样式
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        findViewById<ViewPager>(R.id.mVP).adapter = GuidePagerAdapter(list)
    }
    //                 dp转px的方法
    fun Dp2Px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which becomes 26 px, and at density 3.0 it gives 30.5, which
        // becomes 30 px.
        return (dp * scale + 0.5f).toInt()
    }
    /**
     * 登录方法
     */
    private fun goToLogin() {
        // With a saved token, the user goes straight to the main screen and the guide closes.
        // Otherwise tourist login is retried, and because tourisLoginSuccess only stores data, the
        // user must tap again to move on.
        if (StringUtils.isNotEmpty(getToken())) {
            NavigationManager.goToMainActivity(this, mDeliveryData)
            finish()
        } else {
            mPresenter?.touristLogin()
        }
    }


    /**
     * 初始化button
     * @param goLoan TextView
     */
    private fun initButton(goLoan: TextView) {
        // The cast requires the button to sit inside a RelativeLayout in both page layouts.
        val params = goLoan.layoutParams as RelativeLayout.LayoutParams
        params.width = DensityUtil.dip2px(this, 200f)
        params.height = DensityUtil.dip2px(this, 50f)
        // The margin is a ninth of the screen height: on a screen 1920 px tall, the button sits
        // 213 px above the bottom.
        params.bottomMargin = height / 9//距离底部高度
        goLoan.layoutParams = params
        goLoan.visibility = View.VISIBLE
        goLoan.setOnClickListener { goToLogin() }
    }

    /**
     * 异常处理
     */
    override fun exceptionHandlingLayout() {
        // Falls back to the three bundled guide pages, just as a failed image request does.
        initViews(localImgs)
    }
}

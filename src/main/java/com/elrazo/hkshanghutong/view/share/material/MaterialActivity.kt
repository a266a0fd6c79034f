/*
 * Shows a two-column grid of share material images and opens the sharing screen for a tapped
 * image. initListener asks MaterialPresenter for the material list. The presenter answers through
 * shareMouldSuccess, which rebuilds imageList from the image URLs and hands it to the
 * MaterialAdapter built in initAdapter, or through shareMouldFail, which shows the message as a
 * toast. The adapter must exist before a success callback arrives, because it is used with !!.
 */
package com.elrazo.hkshanghutong.view.share.material

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.partner.adapter.MaterialAdapter
import kotlinx.android.synthetic.main.partner_activity_material.*

/**
 * @desc 物料
 */
class MaterialActivity : BackBaseActivity<MaterialContract.View, MaterialPresenter>(), MaterialContract.View, BaseQuickAdapter.OnItemClickListener {

    private var adapter: MaterialAdapter? = null
    // Reused across loads: each successful load clears and refills it, then passes it to the
    // adapter as its data.
    private val imageList : ArrayList<String> = arrayListOf()

    override fun shareMouldSuccess(it : ShareMouldResponse.ShareMouldInfo) {
        // An empty image list leaves the images already on screen unchanged.
        if(it.imgList.isNotEmpty()){
            imageList.clear()
            for(i in 0 until it.imgList.size){
                imageList.add(it.imgList[i].imgUrl ?: "")
                adapter!!.setNewData(imageList)
            }
        }
    }

    override fun shareMouldFail(msg : String) {
        showToast(msg)
    }

    /**
     * item点击事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The index is stored as a string two below the tapped position, so tapping position 4
        // stores "2". If mDeliveryData is null, nothing is stored but navigation still happens.
        mDeliveryData?.putString("MATERIAL_IMAGE_SHOW_INDEX", (position - 2).toString())
        NavigationManager.goToMaterialShareActivity(this, mDeliveryData)
    }


    /**
     * 设置adapter 布局
     */
    private fun initAdapter() {
        mRV.layoutManager = GridLayoutManager(this, 2)
        adapter = MaterialAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        this.let {
            initAdapter()
        }
    }

    override fun initView() {
        super.initView()
        modifyStatusColor()
    }

    override fun getLayoutID() = R.layout.partner_activity_material

    override fun getChildPresent() = MaterialPresenter()

    override fun initListener() {
        super.initListener()
        mPresenter?.shareMould()
    }

    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }
}

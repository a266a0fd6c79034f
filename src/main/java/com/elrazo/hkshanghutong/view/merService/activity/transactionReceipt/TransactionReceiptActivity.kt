/*
 * Shows the receipt image for one order: initData reads the order id and platform passed in, then
 * asks the presenter to fetch the picture, which reads them back through getOrderId and
 * getPlatform. On success the Base64 text is decoded, stretched vertically and sized to the screen
 * width. On failure only the tvPic view is made visible.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionReceipt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.utils.DensityUtil
import kotlinx.android.synthetic.main.activity_transaction_receipt.*

/**
 * 查看小票
 */
class TransactionReceiptActivity : BackBaseActivity<TransactionReceiptContract.View, TransactionReceiptPresenter>(), TransactionReceiptContract.View {

    private var orderId = ""
    private var platform = ""

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("查看小票")
        orderId = mReceiverData?.getString("orderId").toString()
        platform = mReceiverData?.getString("platform", "").toString()
        mPresenter?.queryOrderPic()
    }

    override fun queryOrderPicSuccess(data: String) {
        // The payload is Base64 text of an encoded image, and decodeByteArray turns those bytes
        // into a bitmap.
        val decode = Base64.decode(data, Base64.DEFAULT)
        val bitmap0 = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        /*写一个Matrix对象*/
        val matrix = Matrix()
        //设置画布的扭曲。这个扭曲是通过matrix对象来实现的
        matrix.postScale(1f, 5.5f)
        //创建一个新的图片（扭曲后）
        val bitmap = Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.width,bitmap0.height, matrix, true)

        val ivParams = pic.layoutParams
        val screenWidth = DensityUtil.getScreenWidth(this)
        // The view is screen-wide and keeps the aspect ratio of the stretched image.
        val scale = screenWidth.toFloat() / bitmap.width
        ivParams.width = screenWidth
        // For example, a 400×200 source becomes 400×1100 after the 5.5 vertical scale. On a
        // 1080-wide screen the scale is 2.7, so the view becomes 1080×2970.
        ivParams.height = (bitmap.height * scale).toInt()
        pic.setImageBitmap(bitmap)
    }

    override fun queryOrderPicFail(msg: String) {
        tvPic.visibility = View.VISIBLE
    }

    override fun getChildPresent() = TransactionReceiptPresenter()

    override fun getOrderId() = orderId

    override fun getPlatform() = platform

    override fun getLayoutID(): Int = R.layout.activity_transaction_receipt
}

/*
 * Shows the result of a placed order and leads the user out of the purchase flow. initData reads
 * the order details passed under "PayResult" and fills the text fields. The back icon and the
 * confirm button each send a ModifyAddressEvent with code 10000162, close this screen and, through
 * AppManager, also close the order and details activities. The system back key sends the same
 * event but closes only this screen. The presenter adds no work.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingResult

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOerInfoGoToResult
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails.ShoppingMallDetailsActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder.ShoppingMallOrderActivity
import kotlinx.android.synthetic.main.activity_shopping_result.*

class ShoppingResultActivity : BaseActivity<ShoppingResultContract.View, ShoppingResultPresenter>(), ShoppingResultContract.View{

    override fun getLayoutID(): Int {
        return R.layout.activity_shopping_result
    }

    override fun getChildPresent(): ShoppingResultPresenter {
        return ShoppingResultPresenter()
    }

    override fun initData() {
        super.initData()

        // The extra must hold an OperOrderInfos: the cast is to a non-null type, so a missing or
        // different value throws here.
        var receive = mReceiverData?.getSerializable("PayResult") as NewOperOerInfoGoToResult.OperOrderInfos
        merName.text = receive?.productName

        mTvOrderCode.text = receive?.orderCode

        mTvPrice.text = receive?.totalAmt

        mTvNum.text = receive?.buyCnt

        mTvOrderTime.text = receive?.orderTime
    }

    override fun initListener() {
        super.initListener()

        mABC.leftIconView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var modifyAddressEvent = ModifyAddressEvent()
                modifyAddressEvent.code = 10000162
                sendEvent(modifyAddressEvent)

                finish()
                finishActivity()
            }
        })


        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when(v.id){
            // Takes the same steps as the back icon, so both exits leave the app in the same
            // state.
            com.pos.fuyu.R.id.mConfirm -> {
                var modifyAddressEvent = ModifyAddressEvent()
                modifyAddressEvent.code = 10000162
                sendEvent(modifyAddressEvent)

                finish()
                finishActivity()
            }
        }
    }

    // Closes the order and details screens by class, so leaving this screen does not return into
    // the finished purchase flow.
    private fun finishActivity(){
        AppManager.finishActivity(ShoppingMallOrderActivity::class.java)
        AppManager.finishActivity(ShoppingMallDetailsActivity::class.java)
    }

    // Unlike the icon and the button, this path leaves the order and details activities open.
    override fun onBackPressed() {
        super.onBackPressed()
        var modifyAddressEvent = ModifyAddressEvent()
        modifyAddressEvent.code = 10000162
        sendEvent(modifyAddressEvent)

        finish()
    }
}

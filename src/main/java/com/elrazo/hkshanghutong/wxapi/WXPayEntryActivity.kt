/*
 * Receives WeChat payment results. onCreate and onNewIntent each hand their intent to the IWXAPI
 * client, which calls back onResp. Success opens the common pay result screen and cancellation
 * shows a toast, and both then close this activity.
 */
package com.elrazo.hkshanghutong.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.elrazo.hkshanghutong.utils.NavigationManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }


    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        api.handleIntent(intent,this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent stores the new intent so later getIntent calls return it instead of the
        // launching one.
        setIntent(intent)
        api.handleIntent(intent,this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        Log.d(TAG, "onPayFinish, errCode = ${resp.errCode}")
        // The code is turned into a string, so 0 becomes "0" and matches the first branch; a code
        // with no branch does nothing.
        when(resp.errCode.toString()) {
            "0" -> {
                NavigationManager.goToCommonPayResultActivity(this,null)
                finish()
            }
            "-1" -> {
            }
            "-2" -> {
                Toast.makeText(this,"取消支付",Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }
}

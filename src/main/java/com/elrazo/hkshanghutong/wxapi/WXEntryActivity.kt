/*
 * Receives the WeChat SDK's share result. onCreate builds an IWXAPI client and hands it the
 * launching intent, and the client calls back onResp on this activity. onResp shows a toast for
 * failure, cancel or any other code, stays silent on success, and then closes the activity.
 */
package com.elrazo.hkshanghutong.wxapi

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信分享回调
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false)
        wxApi.handleIntent(intent, this)
        super.onCreate(savedInstanceState)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            -4 -> Toast.makeText(this,"分享失败", Toast.LENGTH_SHORT).show()
            BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(this,"取消分享", Toast.LENGTH_SHORT).show()
            BaseResp.ErrCode.ERR_OK -> {
            }
            else -> Toast.makeText(this,"不支持错误", Toast.LENGTH_SHORT).show()
        }
        // finish() runs after every branch, so the activity closes whichever code arrives.
        finish()
    }
}

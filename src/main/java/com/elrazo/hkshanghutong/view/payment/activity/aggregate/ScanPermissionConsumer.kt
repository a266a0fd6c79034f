/*
 * Receives the combined camera and storage permission result. When granted, it starts a barcode
 * scan on the aggregate activity through ZXing's IntentIntegrator; when denied, it does nothing.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate

import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import io.reactivex.functions.Consumer

class ScanPermissionConsumer(private val action: NeedUpdateRealSuccessAction) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            val integrator = IntentIntegrator(action.activity)
            integrator.setOrientationLocked(false)
            integrator.setCaptureActivity(ScanItActivity::class.java)
            // The scan result returns to the activity's onActivityResult under this request code.
            integrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
            integrator.initiateScan()

        }
    }

}

package com.elrazo.hkshanghutong.utils

import com.elrazo.hkshanghutong.BuildConfig

/**
 * App-wide constants: H5 page addresses, request and result codes of the scan flows, and the
 * area picked last in the address screens. Names keep the spelling the screens use.
 */
object Constants {

    /** Set when an H5 page must reload when WebFragment is shown again; WebFragment resets it. */
    var web_need_refresh: Boolean = false

    /** H5 pages of the app, on the H5 host of the build (BuildConfig). */
    object URL {
        /** H5 host without a trailing slash; callers append "/#/<route>". */
        val h5_HOST: String = BuildConfig.BASE_URL_PRD_H5_NEW.trimEnd('/')

        /** 用户协议 */
        val USER_AGREEMENT_URL: String = "$h5_HOST/#/userAgreement"

        /** 隐私政策 */
        val PRIVACY_POLICY_URL: String = "$h5_HOST/#/privacyPolicy"

        /** 人脸识别; callers append "idcardName=…&idcardNo=…&token=…". */
        val FACE_RECOGNITION_URL: String = "$h5_HOST/#/faceRecognition?"

        /** 费率说明; callers append "?appTag=…&officeCode=…". */
        val RETA_URL: String = "$h5_HOST/#/rateDescription"
    }

    /** Request and result codes of the scan and bind-device screens, and the scan result key. */
    object scanToPay {
        /** Request code of the scan-to-pay capture (IntentIntegrator). */
        const val REQUESTCODE = 1001

        /** Request code of the album picker used to read a QR code from a picture. */
        const val REQUEST_CODE_PICK_IMAGE = 1002

        /** Request code of the IntentIntegrator scan that binds a device. */
        const val BIND_EQUIPMENT = 1003

        /** Request code of the ScannActivity scan that binds a device. */
        const val BIND_EQUIPMENT_NEW = 1004

        /** Result code: the device number was typed in by hand. */
        const val BIND_EQUIPMENT_INPUT = 1005

        /** Result code: the code was read from an album picture. */
        const val BIND_EQUIPMENT_PHOTO_ALBUM = 1006

        /** Bundle key of the scanned text. */
        const val INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result"
    }

    /** The province and city picked last in the area screens (ReportAreaActivity, AddrAreaActivity). */
    object ProvinceCityCountry {
        var codeType: String = ""
        var provinceCode: String = ""
        var provinecName: String = ""
        var provinceGbCode: String = ""
        var cityCode: String = ""
        var citeName: String = ""
        var cityGbCode: String = ""
    }
}

package com.elrazo.hkshanghutong.view.merchantAccess

import android.os.Bundle
import android.widget.TextView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard.CompanyBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyBusinessInfo.CompanyBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo.CompanyUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard.CorporationBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBusinessInfo.CorporationBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.view.payment.carried
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Opening an individual-business (MX3) and an enterprise merchant (MX4): owner, settlement account, licence.
 * The licence photo goes to the server's recognition, which the stand-in cannot do: the form is filled by hand.
 */
class BusinessMerchantTest : AppTest() {

    private fun opening() = Bundle().apply {
        putBoolean("POS", false); putBoolean("COLLECT", false); putString("BUS_CODE", "00000000"); putString("CASH_COME_SOURCE", "MINE_FRAGMENT")
    }

    // MX3
    @Test
    fun anIndividualBusinessGoesFromOwnerToLicence() {
        val mobile = realNamedAccount()
        signIn(mobile)
        val owner = launch(CompanyUserInfoActivity::class.java, opening())
        assertEquals("张三", owner.text(R.id.mName))
        assertEquals("110101199001011234", owner.text(R.id.mIdentityNumber))
        owner.click(R.id.mConfirm)
        val account = launch(CompanyBankCardActivity::class.java, nextStarted()!!)
        assertTrue(account.texts().contains("6222020000000002"))
        account.click(R.id.mConfirm)
        val next = nextStarted()!!
        assertEquals(CompanyBusinessInfoActivity::class.java.name, next.component!!.className)
        assertEquals("110101199001011234", (next.carried.getSerializable("REAL_NAME_INFO") as com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse.CompanyAccountRealNameItem).certNo)

        val licence = launch(CompanyBusinessInfoActivity::class.java, next)
        licence.click(R.id.mConfirm)
        assertEquals("请填写商户名称", lastToast())
        takePhoto(licence, R.id.mUploadLicencePic)
        assertEquals("图片识别失败，请重新拍摄", lastToast())
        assertEquals("", licence.text(R.id.mLicenceNum))
        licence.type(R.id.mName, "西湖五金店")
        licence.type(R.id.mLicenceNum, "92330106MA2H0000X1")
        licence.click(R.id.mConfirm)
        assertEquals("请选择营业执照起始日期", lastToast())
        assertEquals("1", server.records(mobile).getAsJsonObject("merchant").get("status").asString)
    }

    // MX4
    @Test
    fun anEnterpriseGoesFromLegalPersonToLicence() {
        signIn(realNamedAccount())
        val legal = launch(CorporationUserInfoActivity::class.java, opening())
        assertEquals("张三", legal.text(R.id.mName))
        legal.click(R.id.mConfirm)
        val account = launch(CorporationBankCardActivity::class.java, nextStarted()!!)
        assertTrue(account.texts().contains("中国工商银行杭州西湖支行"))
        account.click(R.id.mConfirm)
        val licence = launch(CorporationBusinessInfoActivity::class.java, nextStarted()!!)
        licence.click(R.id.mConfirm)
        assertEquals("请上填写商户名称", lastToast())
        licence.type(R.id.mName, "杭州测试")
        licence.click(R.id.mConfirm)
        assertEquals("请输入5～30个字的商户名称", lastToast())
        takePhoto(licence, R.id.mUploadLicencePic)
        assertEquals("图片识别失败，请重新拍摄", lastToast())
        licence.type(R.id.mName, "杭州测试科技有限公司")
        licence.click(R.id.mConfirm)
        assertEquals("请填写营业执照编号", lastToast())
    }
}

/*
 * Exercises the profile and nickname change, the real-name photo row, merchant information with
 * its card change and its upgrade to the enterprise form, and the referrer change. Accounts whose
 * server state is changed (M5, M6) are used by one test each. The enterprise upgrade is the
 * longest path. It goes from the channel list to merchant info, the upgrade hint and the
 * legal-person form. There the three ID photos are picked and uploaded, and `下一步` stores a draft
 * whose photo paths must match the server's uploads in order. The referrer test reopens its screen
 * with its earlier extra to show that a change can be made only once.
 */
package com.elrazo.hkshanghutong.view.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.user.CorporationAccessUserInfo
import com.elrazo.hkshanghutong.utils.PreferenceUtil
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard.CorporationBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard.ChangeCardActivity
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.BusinessInforActivity
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.upgrade.UpgradeHintActivity
import com.elrazo.hkshanghutong.view.mine.activity.myReferences.MyReferencesActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.manage.PayManageActivity
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.UserInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.changeUsername.ChangeUsernameActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.facebook.drawee.view.SimpleDraweeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import per.goweii.actionbarex.common.ActionBarCommon

/** MI3 my profile and nickname, MI16 merchant info and upgrade (with the enterprise ID photos), MI20 my referrer. */
class ProfileTest : MineTest() {

    // MI3
    @Test
    fun theProfileShowsTheAccountAndTheNicknameIsChanged() {
        // M5 is used only here, because the new nickname stays on the server.
        val main = openMine(M5)
        // The header area of the Mine tab opens the profile.
        main.tap(R.id.mPersonInfo)
        val info = follow(UserInfoActivity::class.java)
        val shown = info.texts()
        assertTrue(shown, shown.contains("我的测试五"))
        assertTrue(shown.contains("已实名"))
        assertTrue(shown.contains("测试银行 (1234)"))
        info.tap(R.id.mNickName)
        val change = follow(ChangeUsernameActivity::class.java)
        change.type(R.id.mNickName, "小张")
        change.tap(R.id.mConfirm)
        // The name screen finishes only when the server accepts the new nickname.
        assertTrue(change.isFinishing)
        // the server keeps the new name: the profile and the Mine tab show it
        assertTrue(launch(UserInfoActivity::class.java).texts().contains("小张"))
        assertTrue(openMine(M5).texts().contains("小张"))
    }

    // MI3
    @Test
    fun theRealNamePhotoRowOfAVerifiedUserOpensThePhotoUpload() {
        // M1 is verified but has no real-name photo yet, so the row reads as pending upload.
        val main = openMine(M1)
        main.tap(R.id.mPersonInfo)
        val info = follow(UserInfoActivity::class.java)
        assertTrue(info.texts().contains("待上传"))
        info.tap(R.id.mVerifiedPhotoRL)
        // `nextScreen` reports the class name of the screen started next.
        assertEquals(RealNamePhotoActivity::class.java.name, nextScreen())
    }

    // MI16, MX4
    @Test
    fun merchantInfoShowsTheMerchantAndOffersTheUpgrade() {
        // 我的 › 商户开通 › 商户信息 (an account of its own: the ID photos are uploaded to it)
        openMine(M6).row("商户开通")
        // On the channel list, the action bar's right text is the way into merchant information.
        tap((follow(PayManageActivity::class.java).view(R.id.mABC) as ActionBarCommon).rightTextView)
        val infor = follow(BusinessInforActivity::class.java)
        val shown = infor.texts()
        assertTrue(shown, shown.contains("张三的小店"))
        assertTrue(shown.contains("小微商户"))
        assertTrue(shown.contains("对私"))
        assertTrue(shown.contains("测试银行 (1234)"))
        infor.tap(R.id.mChange)
        // The card-change screen gets type "0" in its extras bundle.
        assertEquals("0", follow(ChangeCardActivity::class.java).intent.extras().getString("CHANGE_CARD_TYPE"))
        // The merchant screen stays usable after the card-change screen was started from it.
        infor.tap(R.id.mUpgrade)
        val hint = follow(UpgradeHintActivity::class.java)
        hint.tap(R.id.mConfirm)
        // the enterprise form opens with the legal person's real-name record
        val legal = follow(CorporationUserInfoActivity::class.java)
        assertShows(legal.texts(), "张三", "2010-01-01~2030-01-01")
        // the three ID photos picked from the gallery are uploaded, each shown in its place
        allowCamera()
        // Each pair links an upload row to the image view that must show its picture.
        val places = listOf(R.id.mUploadFaceFront to R.id.mSdvFaceFront, R.id.mUploadFaceBack to R.id.mSdvFaceBack, R.id.mUploadBank to R.id.mSdvBank)
        for ((row, picture) in places) {
            legal.tap(row)
            // `mTop` is the gallery choice in the picture dialog, as the comment above says.
            click(latestDialog()!!.findViewById(R.id.mTop))
            // Answers the request with a small 64x48 JPEG and waits for the picker and compressor
            // threads to finish.
            pickPicture(legal)
            // The controller's description carries the image path, which must lie under
            // "/takephoto/".
            val image = (legal.view(picture) as SimpleDraweeView).controller.toString()
            assertTrue(image, image.contains("/takephoto/"))
        }
        // The server records one upload per photo, so three photos give three file paths.
        val uploads = server.records(M6)!!.getAsJsonArray("uploads").map { it.asJsonObject["filePath"].asString }
        assertEquals(3, uploads.size)
        // 下一步 carries the uploaded photos to the settlement account
        legal.tap(R.id.mConfirm)
        follow(CorporationBankCardActivity::class.java)
        // The draft is read from PreferenceUtil under "ChangeCorporationInfo". Order matters here:
        // the third upload, from the `mUploadBank` row, must land in `certBody`.
        val draft = PreferenceUtil.getInstance(app).getObject("ChangeCorporationInfo") as CorporationAccessUserInfo.CorporationAccessUserInfoItem
        assertEquals(uploads, listOf(draft.certFace, draft.certBack, draft.certBody))
    }

    // MI20
    @Test
    fun theReferrerIsShownAndChangedToAKnownCode() {
        // M2's referrer is a known record on the server.
        val main = openMine(M2)
        main.row("我的推荐人")
        val refs = follow(MyReferencesActivity::class.java)
        assertTrue(refs.texts().contains("李四"))
        // The change entry is the action bar's right text. Hiding it is how the screen blocks a
        // second change.
        val change = refs.view(R.id.mABC).let { (it as per.goweii.actionbarex.common.ActionBarCommon).rightTextView }
        assertEquals(View.VISIBLE, change.visibility)
        tap(change)
        var dialog = latestDialog()!!
        // an unknown invitation code is refused by the server
        dialog.findViewById<EditText>(R.id.tvReferencesCode).setText("D9999")
        click(dialog.findViewById(R.id.mUnBind))
        // A refused code leaves the entry visible, so it is tapped again to open a new dialog.
        assertEquals("邀请码不存在", lastToast())
        tap(change)
        dialog = latestDialog()!!
        dialog.findViewById<EditText>(R.id.tvReferencesCode).setText("D0003")
        click(dialog.findViewById(R.id.mUnBind))
        // An accepted change hides the entry at once.
        assertEquals(View.GONE, change.visibility)
        // the result dialog's close button reloads the referrer from the server
        click(latestDialog()!!.findViewById(R.id.mUnBind))
        assertTrue(refs.texts(), refs.texts().contains("我的测试三"))
        // changed once: the entry stays hidden
        assertEquals(View.GONE, launch(MyReferencesActivity::class.java, Bundle().apply {
            putSerializable("OFFICE_ACCOUNT_INFO", refs.intent.extras().getSerializable("OFFICE_ACCOUNT_INFO"))
        }).let { (it.view(R.id.mABC) as per.goweii.actionbarex.common.ActionBarCommon).rightTextView.visibility })
    }
}

/*
 * Turns navigation requests into explicit Android Intents. Each public goTo method pairs one
 * screen class with an optional Bundle and hands both to a private launcher, which builds the
 * Intent, stores the payload under the single key "extra_key" and starts the screen. Bundle
 * implements Parcelable, so every Bundle-taking method resolves to a Parcelable overload, and the
 * started screen reads the payload back through getParcelableExtra with the same key. There are
 * four launcher families: overlay only starts the screen; forward also calls
 * AppManager.finishActivity() after starting; startForResult and fragmentStartforResult ask for a
 * result under a request code; and setResult hands data back and then calls
 * AppManager.finishActivity(). The object keeps no fields, so its methods can be called in any
 * order, and all data moves through the Intent.
 */
package com.elrazo.hkshanghutong.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.elrazo.hkshanghutong.dialog.CustoMerchCertificatDialog
import com.elrazo.hkshanghutong.view.business.activity.brand.BrandActivity
import com.elrazo.hkshanghutong.view.business.activity.choiceBrand.ChoiceBrandActivity
import com.elrazo.hkshanghutong.view.business.activity.choiceModel.ChoiceModelActivity
import com.elrazo.hkshanghutong.view.business.activity.commodityTransfer.CommodityTransferActivity
import com.elrazo.hkshanghutong.view.business.activity.entryRecord.EntryRecordActivity
import com.elrazo.hkshanghutong.view.business.activity.instockQuantity.InstockQuantityActivity
import com.elrazo.hkshanghutong.view.business.activity.inventory.InventoryActivity
import com.elrazo.hkshanghutong.view.business.activity.machinery.MachineryActivity
import com.elrazo.hkshanghutong.view.business.activity.oderDetail.OrderDetailActivity
import com.elrazo.hkshanghutong.view.business.activity.outRecord.OutRecordActivity
import com.elrazo.hkshanghutong.view.business.activity.seekActive.SeekActiveActivity
import com.elrazo.hkshanghutong.view.business.activity.target.TargetActivity
import com.elrazo.hkshanghutong.view.business.activity.tradeOrder.TradeOrderActivity
import com.elrazo.hkshanghutong.view.business.activity.transfer.TransferProcessActivity
import com.elrazo.hkshanghutong.view.college.activity.call.CallActivity
import com.elrazo.hkshanghutong.view.college.activity.classroom.ClassRoomActivity
import com.elrazo.hkshanghutong.view.college.activity.college.CollegeActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.classroom.ClassRoomDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.question.QuestionDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.detail.schoolVideo.SchoolVideoDetailActivity
import com.elrazo.hkshanghutong.view.college.activity.question.QuestionActivity
import com.elrazo.hkshanghutong.view.college.activity.schoolVideo.GetSchoolVideoListActivity
import com.elrazo.hkshanghutong.view.common.activity.payExplanation.PayExplanationImageActivity
import com.elrazo.hkshanghutong.view.common.activity.payResult.CommonPayResultActivity
import com.elrazo.hkshanghutong.view.common.activity.rise.detail.RiseDetailActivity
import com.elrazo.hkshanghutong.view.common.activity.rise.detailStatus.RiseDetailStatusActivity
import com.elrazo.hkshanghutong.view.detection.activity.detection.DetectionActivity
import com.elrazo.hkshanghutong.view.detection.activity.order.DetectionOrderActivity
import com.elrazo.hkshanghutong.view.exercise.activity.detail.ExerciseItemDetailActivity
import com.elrazo.hkshanghutong.view.exercise.activity.exercise.ExerciseListActivity
import com.elrazo.hkshanghutong.view.exercise.activity.joinExercise.MyJoinExerciseActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindEquipment.BindEquipmentScanActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult.BindResltActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.bindResult.RelationResltActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.chooseRelationDevice.ChooseRelationDeviceActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.fixedcodecollect.FixedCodeCollectActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.relationDeviceList.RelationDeviceListActivity
import com.elrazo.hkshanghutong.view.fixedcode.activity.savefixedcode.SaveFixedCodeActivity
import com.elrazo.hkshanghutong.view.home.activity.footer.banner.BannerDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.directdetail.DirectDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbgl.HbglActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hbxq.HbxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdcx.HdcxActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdgz.dbhd.DbhdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdgz.kthd.KthdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd.DbjdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd.KtjdActivity
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.jfsc.JfscActivity
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.MerchantListActivity
import com.elrazo.hkshanghutong.view.home.activity.header.merchantList.slide.SlideSlipActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.ShoppingMallActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.myOrderDetail.MyOrderDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.orderList.OrderListActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.searchShopping.ShoppingMallSearchActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails.ShoppingMallDetailsActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingOrder.ShoppingMallOrderActivity
import com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingResult.ShoppingResultActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shcx.ShcxActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shjh.ShjhActivity
import com.elrazo.hkshanghutong.view.home.activity.header.shjy.ShjyActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spxq.SpxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.sytj.SytjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.syxq.dbxq.DbxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.syxq.ktxq.KtxqActivity
import com.elrazo.hkshanghutong.view.home.activity.header.yqhb.YqhbActivity
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.SpreadActivity
import com.elrazo.hkshanghutong.view.home.activity.increment.spread.WeiMiWebViewActivity
import com.elrazo.hkshanghutong.view.home.activity.merchandise.MerchandiseActivity
import com.elrazo.hkshanghutong.view.home.activity.message.StationMessageActivity
import com.elrazo.hkshanghutong.view.home.activity.more.MoreMenuActivity
import com.elrazo.hkshanghutong.view.home.activity.more.level.SecondaryMenuActivity
import com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard.OnlineApplicationCardActivity
import com.elrazo.hkshanghutong.view.home.activity.notice.NoticeActivity
import com.elrazo.hkshanghutong.view.home.activity.notice.detail.NoticeDetailActivity
import com.elrazo.hkshanghutong.view.home.activity.picture.BannerPictureActivity
import com.elrazo.hkshanghutong.view.home.activity.ranking.RankingActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.income.activity.earnDetail.NewEarnDetailActivity
import com.elrazo.hkshanghutong.view.income.activity.record.RecordDetailActivity
import com.elrazo.hkshanghutong.view.income.fragment.income.IncomeActivity
import com.elrazo.hkshanghutong.view.main.activity.agreement.AgreementActivity
import com.elrazo.hkshanghutong.view.main.activity.guide.GuideActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.main.activity.privacy.PrivacyActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanTextActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.SweepActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.ScanResultActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.payResult.ScanResultCallbackActivity
import com.elrazo.hkshanghutong.view.main.activity.web.FaceBindCardWebViewActivity
import com.elrazo.hkshanghutong.view.main.activity.web.WebViewActivity
import com.elrazo.hkshanghutong.view.member.activity.more.MoreMemberInfoListActivity
import com.elrazo.hkshanghutong.view.member.activity.myRights.MyRightsActivity
import com.elrazo.hkshanghutong.view.member.activity.rights.MineRightsActivity
import com.elrazo.hkshanghutong.view.merService.activity.merCheck.MerCheckActivity
import com.elrazo.hkshanghutong.view.merService.activity.merCheckResult.MerCheckResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.merDetail.MerDetailActivity
import com.elrazo.hkshanghutong.view.merService.activity.merNameUpdate.MerNameUpdateActivity
import com.elrazo.hkshanghutong.view.merService.activity.merSelect.MerSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.merServicemanage.MerServicemanageActivity
import com.elrazo.hkshanghutong.view.merService.activity.merbind.MerBindActivity
import com.elrazo.hkshanghutong.view.merService.activity.ownMerSelect.OwnMerDetailActivity
import com.elrazo.hkshanghutong.view.merService.activity.ownSettleResult.OwnSettleResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.settleResult.SettleResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.settleSelect.SettleSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.terFlowSelect.TerFlowSelectActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionReceipt.TransactionReceiptActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionResult.TransactionResultActivity
import com.elrazo.hkshanghutong.view.merService.activity.transactionSelect.TransactionSelectActivity
import com.elrazo.hkshanghutong.view.merchantAccess.MerchantAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyBankCard.CompanyBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyBusinessInfo.CompanyBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.companyUserInfo.CompanyUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBankCard.CorporationBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationBusinessInfo.CorporationBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.corporationUserInfo.CorporationUserInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.small.SmallAccessActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallBankCard.SmallAccesssBankCardActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallBusinessInfo.SmallBusinessInfoActivity
import com.elrazo.hkshanghutong.view.merchantAccess.smallUserInfo.SmallUserInfoAccessActivity
import com.elrazo.hkshanghutong.view.mine.activity.area.AddrAreaActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.BankActivity
import com.elrazo.hkshanghutong.view.mine.activity.bank.branch.BankBranchActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.changeCard.ChangeCardActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify.IDVerifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.modify.ModifyCardActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.result.BindYhcResultActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.showInfo.ShowInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.yhc.BindYhcActivity
import com.elrazo.hkshanghutong.view.mine.activity.bind.zfb.BindZfbActivity
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.BusinessInforActivity
import com.elrazo.hkshanghutong.view.mine.activity.businessInfor.upgrade.UpgradeHintActivity
import com.elrazo.hkshanghutong.view.mine.activity.cash.CashActivity
import com.elrazo.hkshanghutong.view.mine.activity.cashRecords.CashRecordsActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.DrawActivity
import com.elrazo.hkshanghutong.view.mine.activity.draw.apply.DrawApplyActivity
import com.elrazo.hkshanghutong.view.mine.activity.drawAccount.DrawAccountActivity
import com.elrazo.hkshanghutong.view.mine.activity.drawRecords.DrawRecordsActivity
import com.elrazo.hkshanghutong.view.mine.activity.earnDetail.EarnDetailActivity
import com.elrazo.hkshanghutong.view.mine.activity.html.LocalHtmlActivity
import com.elrazo.hkshanghutong.view.mine.activity.integral.IntegralActivity
import com.elrazo.hkshanghutong.view.mine.activity.modifyPasswordVerifyCode.ModifyPasswordVerifyCodeActivity
import com.elrazo.hkshanghutong.view.mine.activity.myReferences.MyReferencesActivity
import com.elrazo.hkshanghutong.view.mine.activity.orderMore.OrdermanageMoreActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.detail.PayManageDetailActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.manage.PayManageActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.order.PayOrderActivity
import com.elrazo.hkshanghutong.view.mine.activity.pay.order.details.PayOrderDetailsActivity
import com.elrazo.hkshanghutong.view.mine.activity.payPasswordModify.PayPasswordModifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.payPasswordSetting.PayPasswordSettingActivity
import com.elrazo.hkshanghutong.view.mine.activity.personInfo.PersonInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.revenue.RevenueActivity
import com.elrazo.hkshanghutong.view.mine.activity.securitySettings.SecuritySettingsActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.OnLineWebViewActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.ServiceCenterActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.businessCooperation.BusinessCooperationActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.feedback.FeedbackActivity
import com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.thePublic.WXThePublicNumActivity
import com.elrazo.hkshanghutong.view.mine.activity.setting.SettingActivity
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.UserInfoActivity
import com.elrazo.hkshanghutong.view.mine.activity.userInfo.changeUsername.ChangeUsernameActivity
import com.elrazo.hkshanghutong.view.mine.activity.verify.VerifyActivity
import com.elrazo.hkshanghutong.view.mine.activity.xbind.electronic.BindElectronicActivity
import com.elrazo.hkshanghutong.view.mine.activity.xbind.modify.XModifyCardActivity
import com.elrazo.hkshanghutong.view.newUserVerify.userBankCard.UserBankCardActivity
import com.elrazo.hkshanghutong.view.newUserVerify.userverify.UserVerifyActivity
import com.elrazo.hkshanghutong.view.order.activity.address.AddressActivity
import com.elrazo.hkshanghutong.view.order.activity.addressList.AddressListActivity
import com.elrazo.hkshanghutong.view.order.activity.modifyAddress.ModifyAddressActivity
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import com.elrazo.hkshanghutong.view.order.activity.payResult.PayResultActivity
import com.elrazo.hkshanghutong.view.order.activity.screen.ScreenActivity
import com.elrazo.hkshanghutong.view.partner.activity.search.HbSearchActivity
import com.elrazo.hkshanghutong.view.partner.fragment.partner2.PartnerActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.AggregateActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.MobilePosActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.detail.MobilePosOderDetailActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result.MobilePosResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.alipay.AliPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.add.AddCardBagActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.CardBagActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.CardBagSortActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.result.AddCardBagResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.CollectActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.ratedetail.RateDetailActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.record.CollectRecordActivity
import com.elrazo.hkshanghutong.view.payment.activity.collect.set.CollectSetAmountActivity
import com.elrazo.hkshanghutong.view.payment.activity.face.FacePayActivity
import com.elrazo.hkshanghutong.view.payment.activity.fast.FastPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.idPay.IdPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.loadingHtml.LoadingHtmlActivity
import com.elrazo.hkshanghutong.view.payment.activity.payment.PaymentActivity
import com.elrazo.hkshanghutong.view.payment.activity.paymentWebView.PaymentWebViewActivity
import com.elrazo.hkshanghutong.view.payment.activity.result.PaymentResultActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.ScanPayActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.chooseBank.ChooseBankActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.set.ScanPaySetAmountActivity
import com.elrazo.hkshanghutong.view.payment.activity.scanpay.web.ScanPayWebViewActivity
import com.elrazo.hkshanghutong.view.pos.activity.collect.PosCollectActivity
import com.elrazo.hkshanghutong.view.pos.activity.detail.PosDetailActivity
import com.elrazo.hkshanghutong.view.pos.activity.inventoryManage.PosInventoryManageActivity
import com.elrazo.hkshanghutong.view.pos.activity.merchantList.HKMerchantListActivity
import com.elrazo.hkshanghutong.view.pos.activity.order.PosOrderActivity
import com.elrazo.hkshanghutong.view.pos.activity.special.PosSpecialAreaActivity
import com.elrazo.hkshanghutong.view.pos.activity.special.more.PosSpecialAreaMoreMenuActivity
import com.elrazo.hkshanghutong.view.quick.activity.card.add.QuickAddCardActivity
import com.elrazo.hkshanghutong.view.quick.activity.card.bind.QuickBindCardActivity
import com.elrazo.hkshanghutong.view.quick.activity.collect.QuickPayActivity
import com.elrazo.hkshanghutong.view.quick.activity.complemental.ComplementalActivity
import com.elrazo.hkshanghutong.view.quick.activity.detail.QuickDetailActivity
import com.elrazo.hkshanghutong.view.quick.activity.open.OpenQuickActivity
import com.elrazo.hkshanghutong.view.quick.activity.personal.QuickPersonalActivity
import com.elrazo.hkshanghutong.view.quick.activity.result.QuickBindCardResultActivity
import com.elrazo.hkshanghutong.view.realnameverify.distinguishphoto.DistinguishActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamephoto.RealNamePhotoActivity
import com.elrazo.hkshanghutong.view.realnameverify.realnamesettlement.RealNameSettlementActivity
import com.elrazo.hkshanghutong.view.redweb.activity.RedWebViewActivity
import com.elrazo.hkshanghutong.view.report.activity.area.ReportAreaActivity
import com.elrazo.hkshanghutong.view.report.activity.bank.ReportBankActivity
import com.elrazo.hkshanghutong.view.report.activity.bank.branch.ReportBankBranchActivity
import com.elrazo.hkshanghutong.view.report.activity.business.account.AccountBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.basic.BasiceBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.business.product.ProductBusinessActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.account.AccountBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.basic.BasiceBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.businessSecond.product.ProductBusinessSecondActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.IndustryActivity
import com.elrazo.hkshanghutong.view.report.activity.industry.second.IndustrySecondActivity
import com.elrazo.hkshanghutong.view.report.activity.person.account.AccountActivity
import com.elrazo.hkshanghutong.view.report.activity.person.basic.BasiceActivity
import com.elrazo.hkshanghutong.view.report.activity.person.product.ProductActivity
import com.elrazo.hkshanghutong.view.report.activity.rate.RateActivity
import com.elrazo.hkshanghutong.view.report.activity.report.ReportActivity
import com.elrazo.hkshanghutong.view.report.activity.result.MerchantInNetResultActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBind.TerminalBindingActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.MyTerminalListActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.bindTerminal.TerminalBindNewActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.terminalTransItemDetail.TerminalTransItemDetailActivity
import com.elrazo.hkshanghutong.view.report.activity.terminalBindList.transactionDetail.TerminalTransactionDetailActivity
import com.elrazo.hkshanghutong.view.score.activity.cashier.CashierDeskActivity
import com.elrazo.hkshanghutong.view.score.activity.detail.ProductsDetailActivity
import com.elrazo.hkshanghutong.view.score.activity.mineScore.MineScoreActivity
import com.elrazo.hkshanghutong.view.score.activity.order.ScoreOrderActivity
import com.elrazo.hkshanghutong.view.score.activity.record.ExchangeRecordActivity
import com.elrazo.hkshanghutong.view.score.activity.result.ExchangeResultActivity
import com.elrazo.hkshanghutong.view.score.activity.rule.RuleActivity
import com.elrazo.hkshanghutong.view.score.activity.score.ScoreActivity
import com.elrazo.hkshanghutong.view.service.fragment.serviceList.ServiceListActivity
import com.elrazo.hkshanghutong.view.serviceProvider.ServiceProviderMainActivity
import com.elrazo.hkshanghutong.view.share.copywriting.ShareCopywritingActivity
import com.elrazo.hkshanghutong.view.share.material.MaterialActivity
import com.elrazo.hkshanghutong.view.share.share.MaterialShareActivity
import com.elrazo.hkshanghutong.view.sms.activity.SmsCodeActivity
import com.elrazo.hkshanghutong.view.user.activity.choice.ChoiceLoginActivity
import com.elrazo.hkshanghutong.view.user.activity.columnsOEM.ColumnsOemActivity
import com.elrazo.hkshanghutong.view.user.activity.confirmLogin.ConfirmLoginActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginID.LoginIdActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPhone.LoginPhoneActivity
import com.elrazo.hkshanghutong.view.user.activity.login.loginPwd.LoginPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.logout.LogoutActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.account.ModifyAccountActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.pwd.ModifyPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.modify.result.ModifyPwdResultActivity
import com.elrazo.hkshanghutong.view.user.activity.pwd.ChangeUrlActivity
import com.elrazo.hkshanghutong.view.user.activity.pwd.ForgetPwdActivity
import com.elrazo.hkshanghutong.view.user.activity.register.RegisterActivity
import com.elrazo.hkshanghutong.view.voucher.activity.RedEnvelopesActivity
import com.elrazo.hkshanghutong.view.voucher.activity.detail.RedEnvelopesDetailActivity

import java.io.Serializable

/**
 * Intent 跳转封装类
 */
object NavigationManager {
    /**
     * Reads back the payload that the launchers below store under "extra_key", for use inside the
     * started Activity. T is erased at run time, so the as? T cast is unchecked, and the
     * suppression covers that warning. A wrong type argument does not turn into null here. It
     * shows up as a ClassCastException at the call site, where the value is used as T. Callers of
     * the goTo methods should ask for Bundle, since that is the type those methods pass.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getParcelableExtra(activity: Activity?): T? {
        // A null activity, for example from a Fragment whose activity is null, returns null
        // instead of reaching the intent lookup.
        if (activity == null) {
            return null
        }
        // Activity.intent is a platform type, so it is checked before use. A null intent returns
        // null before the lookup on the next line.
        activity.intent ?: return null
        // Looks the key up as a Parcelable and then narrows it to T. A missing key and a null
        // stored value both come back as null.
        return activity.intent.getParcelableExtra<Parcelable>("extra_key") as? T
    }

    /**
     * 跳转（带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> overlay(context: Context?, clazz: Class<T>, flags: Int, parcelable: Parcelable?) {
        // Builds an explicit Intent for clazz, applies flags only when they are non-negative (see
        // setFlags), attaches parcelable only when it is non-null, then starts the screen. When
        // context is not an Activity, Android expects FLAG_ACTIVITY_NEW_TASK among the flags
        // before it will start an activity. This is the overlay variant that lets a caller supply
        // it.
        val i = Intent(context, clazz)
        setFlags(i, flags)
        putParcelableExtra(i, parcelable)
        context?.let { it.startActivity(i) }
    }

    /**
     * Intent 跳转（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> overlay(context: Context?, clazz: Class<T>, parcelable: Parcelable?) {
        // All Bundle-based goTo methods that are not for-result land here: Bundle is Parcelable
        // but not Serializable, so overload resolution picks this signature. The Bundle is nested
        // under one key, not merged into the Intent's own extras. For example, a bundle holding
        // "id" to "7" arrives as extras {"extra_key": Bundle{"id": "7"}}. The receiver therefore
        // reads getParcelableExtra<Bundle>("extra_key")?.getString("id"), not
        // getStringExtra("id"). A null bundle leaves the Intent with no extras at all.
        val i = Intent(context, clazz)
        putParcelableExtra(i, parcelable)
        // No flags are set, so the new screen joins the context's task under its own launch
        // settings. Nothing finishes the caller, and it stays on the back stack beneath the new
        // screen.
        context?.let { it.startActivity(i) }
    }

    /**
     * Intent 跳转（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> overlay(context: Context?, clazz: Class<T>, serializable: Serializable?) {
        // Same flow as the Parcelable overload, but stores a Serializable under the same
        // "extra_key". A receiver must use getSerializableExtra to get it, because
        // getParcelableExtra above asks for a Parcelable. An argument whose static type is both
        // Parcelable and Serializable makes the choice between these two overloads ambiguous at
        // compile time.
        val i = Intent(context, clazz)
        putSerializableExtra(i, serializable)
        context?.let { it.startActivity(i) }
    }

    /**
     * Intent 跳转（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> overlay(context: Context?, clazz: Class<T>) {
        // Starts clazz with an Intent that carries no extras, so getParcelableExtra in the started
        // screen returns null.
        val i = Intent(context, clazz)
        context?.let { it.startActivity(i) }
    }


    /**
     * 跳转（带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> forward(context: Context?, clazz: Class<T>, flags: Int, parcelable: Parcelable?) {
        // Flagged variant of forward. It starts the screen like the flagged overlay, then calls
        // AppManager.finishActivity() only after startActivity has been issued. Keep that order
        // when editing, so the start request goes out from context before that call runs.
        val i = Intent(context, clazz)
        setFlags(i, flags)
        // Unlike putParcelableExtra, this writes the key even when parcelable is null. The
        // receiver then sees hasExtra("extra_key") as true, while getParcelableExtra still returns
        // null.
        i.putExtra("extra_key", parcelable)
        context?.let { it.startActivity(i) }
        AppManager.finishActivity()
    }

    /**
     * Intent 跳转否（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> forward(context: Context?, clazz: Class<T>, parcelable: Parcelable?) {
        // Parcelable variant of forward. A null parcelable adds no key, because putParcelableExtra
        // returns early. After the start request, AppManager.finishActivity() is called in the
        // same call.
        val i = Intent(context, clazz)
        putParcelableExtra(i, parcelable)
        context?.let {
            it.startActivity(i)
        }
        AppManager.finishActivity()
    }

    /**
     * Intent 跳转否（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> forward(context: Context?, clazz: Class<T>, serializable: Serializable?) {
        // Serializable variant of forward. The value shares "extra_key" with the Parcelable paths,
        // so the receiver must read it with getSerializableExtra.
        val i = Intent(context, clazz)
        putSerializableExtra(i, serializable)
        context?.let {
            it.startActivity(i)
        }
        AppManager.finishActivity()
    }

    /**
     * Intent 跳转否（不带 flag）
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> forward(context: Context?, clazz: Class<T>) {
        // Extra-free forward. It only starts clazz and then calls AppManager.finishActivity(), so
        // the new screen gets no payload.
        val i = Intent(context, clazz)
        context?.let {
            it.startActivity(i)
        }
        AppManager.finishActivity()
    }

    /**
     * startActivityForResult
     *
     * @param cls request Class extends Activity
     */
    private fun <T : Activity> startForResult(context: Context?, cls: Class<T>, requestCode: Int) {
        // Result requests need an Activity. A context that is not one, such as an Application
        // context, makes the as? cast null, and no screen starts, with no error raised. The result
        // comes back to that Activity's onActivityResult under requestCode. Android treats a
        // negative request code as not wanting a result.
        val i = Intent(context, cls)
        (context as? Activity)?.startActivityForResult(i, requestCode)
    }

    /**
     * Calls startActivityForResult on the Fragment, so the result goes to that Fragment's
     * onActivityResult rather than the host Activity's. The Intent is built from
     * fragment.activity, which the constructor uses to resolve the package, so the fragment needs
     * a host activity at the time of the call.
     */
    private fun <T : Activity> fragmentStartforResult(fragment: Fragment, cls: Class<T>, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.activity, cls), requestCode)
    }

    /**
     * Fragment variant that also carries a payload. goToWebViewActivity(fragment, ...) uses it,
     * with its flag as the request code. startActivityForResult runs only when fragment is
     * non-null.
     */
    private fun <T : Activity> fragmentStartforResult(fragment: Fragment?, cls: Class<T>, requestCode: Int, parcelable: Parcelable?) {
        val i = Intent(fragment?.activity, cls)
        putParcelableExtra(i, parcelable)
        fragment?.let {
            it.startActivityForResult(i, requestCode)
        }
    }

    /**
     * startActivityForResult
     *
     * @param cls request Class extends Activity
     */
    private fun <T : Activity> startForResult(context: Context?, cls: Class<T>, requestCode: Int, parcelable: Parcelable?) {
        // Payload-carrying variant of startForResult, used by goToDistinguishActivity. The payload
        // goes under "extra_key" as it does for overlay. The result returns to the calling
        // Activity's onActivityResult with the given requestCode, and only when context is an
        // Activity.
        val i = Intent(context, cls)
        putParcelableExtra(i, parcelable)
        (context as? Activity)?.startActivityForResult(i, requestCode)
    }

    /**
     * 设置返回值
     *
     * @param clazz Class extends Activity
     */
    private fun <T : Activity> setResult(context: Context?, clazz: Class<T>, resultCode: Int, parcelable: Parcelable?) {
        // Hands data back to the screen that started the current one for a result. The Intent
        // carries parcelable under "extra_key", Activity.setResult records resultCode with that
        // Intent, and AppManager.finishActivity() follows. Android delivers the result recorded
        // when the Activity finishes, so setResult has to run before any finishing step.
        val i = Intent(context, clazz)
        setFlags(i, resultCode)
        putParcelableExtra(i, parcelable)
        (context as? Activity)?.setResult(resultCode, i)
        AppManager.finishActivity()
    }

    /**
     * setFlags
     *
     * @param intent intent
     * @param flags  flags
     */
    private fun setFlags(intent: Intent, flags: Int) {
        // A negative value means "leave the flags alone": -1 returns early, and the new Intent
        // keeps its default of no flags. Zero or more replaces the whole flag set through the
        // flags property instead of OR-ing into it. A caller who wants two flags must combine them
        // with or before passing them in, and 0 clears any that were there.
        if (flags < 0) {
            return
        }
        intent.flags = flags
    }

    /**
     * putParcelableExtra
     *
     * @param intent    Intent
     * @param parcelable Parcelable
     */
    private fun putParcelableExtra(intent: Intent, parcelable: Parcelable?) {
        // A null payload adds nothing. The receiving screen then finds no "extra_key" (hasExtra is
        // false), and getParcelableExtra returns null.
        parcelable ?: return
        // All payload paths share this one key, so an Intent carries at most one payload, and a
        // later put under the key replaces an earlier one.
        intent.putExtra("extra_key", parcelable)
    }

    /**
     * putSerializableExtra
     *
     * @param intent       Intent
     * @param serializable Serializable
     */
    private fun putSerializableExtra(intent: Intent, serializable: Serializable?) {
        // The Serializable path uses the same null rule as the Parcelable one: a null value leaves
        // the Intent without the key.
        serializable ?: return
        // Stored under the same key as Parcelable payloads, so the receiver must know which kind
        // was sent and call the matching getter.
        intent.putExtra("extra_key", serializable)
    }

    /**
     * Starts MainActivity with no Intent flags, so this call alone does not clear screens already
     * on the back stack. Any such clearing comes from launch settings outside this call.
     */
    fun goToMainActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MainActivity::class.java, bundle)
    }

    /**
     * Opens ServiceProviderMainActivity, a separate class from MainActivity. The two entry methods
     * differ only in the class they start.
     */
    fun goToServiceProMainActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ServiceProviderMainActivity::class.java, bundle)
    }

    /**
     * Plain overlay: the caller stays open beneath GuideActivity, because overlay makes no finish
     * call.
     */
    fun goToGuideActivity(context: Context?, bundle: Bundle?) {
        overlay(context, GuideActivity::class.java, bundle)
    }

    /**
     * A null bundle starts PrivacyActivity with no extras, so the screen must cope with
     * getParcelableExtra returning null.
     */
    fun goToPrivacyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PrivacyActivity::class.java, bundle)
    }

    /**
     * Uses the same overlay path as the privacy method. The bundle is the only data
     * AgreementActivity receives from this call.
     */
    fun goToAgreementActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AgreementActivity::class.java, bundle)
    }

    /**
     * Fragment overload. flag is passed as the request code, not as Intent flags, so the result
     * returns to the fragment's onActivityResult with requestCode equal to flag; for example, flag
     * 2 comes back as requestCode 2.
     */
    fun goToWebViewActivity(fragment: Fragment, flag: Int, data: Bundle?) {
        fragmentStartforResult(fragment, WebViewActivity::class.java, flag, data)
    }

    /**
     * Context overload for the same screen. It starts WebViewActivity without asking for a result,
     * so nothing comes back to the caller's onActivityResult.
     */
    fun goToWebViewActivity(context: Context?, data: Bundle?) {
        overlay(context, WebViewActivity::class.java, data)
    }

    /**
     * Targets WeiMiWebViewActivity from the increment.spread package, a different class from
     * WebViewActivity, with the same Bundle hand-off.
     */
    fun goToWeiMiWebViewActivity(context: Context?, data: Bundle?) {
        overlay(context, WeiMiWebViewActivity::class.java, data)
    }

    /**
     * Started with overlay, not startForResult, so anything SweepActivity produces does not return
     * through the caller's onActivityResult.
     */
    fun goToSweepActivity(context: Context?, data: Bundle?) {
        overlay(context, SweepActivity::class.java, data)
    }

    fun goToCashActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CashActivity::class.java, bundle)
    }

    /**
     * 人员信息
     */
    fun goToPersonInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PersonInfoActivity::class.java, bundle)
    }

    /**
     * 用户信息
     */
    fun goToUserInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, UserInfoActivity::class.java, bundle)
    }

    /**
     * 修改用户名
     */
    fun goToChangeUsernameActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChangeUsernameActivity::class.java, bundle)
    }

    /**
     * 提现账户
     */
    fun goToCashAccountActivity(context: Context?, bundle: Bundle?) {
        // The method name says cash account, but the class started is DrawAccountActivity. When
        // tracing callers of that screen, search for this method name.
        overlay(context, DrawAccountActivity::class.java, bundle)
    }

    /**
     * 收益信息
     */
    fun goToRevenueActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RevenueActivity::class.java, bundle)
    }

    /**
     * 收款管理
     */
    fun goToPayManageActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayManageActivity::class.java, bundle)
    }

    /**
     * 营业信息
     */
    fun goToBusinessInforActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BusinessInforActivity::class.java, bundle)
    }

    /**
     * 收款管理-详情
     */
    fun goToPayManageDetailActivity(context: Context?, bundle: Bundle?) {
        // Opens the detail screen through the same overlay path as goToPayManageActivity. The only
        // data this call passes is the bundle.
        overlay(context, PayManageDetailActivity::class.java, bundle)
    }

    /**
     * 交易订单
     */
    fun goToPayOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayOrderActivity::class.java, bundle)
    }

    /**
     * 交易订单-详情
     */
    fun goToPayOrderDetailsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayOrderDetailsActivity::class.java, bundle)
    }

    /**
     * 提现记录
     */
    fun goToCashRecordsActivity(context: Context?, bundle: Bundle?) {
        // Opens CashRecordsActivity. DrawRecordsActivity, reached through goToDrawRecordsActivity,
        // is a separate class, even though both methods carry the same description.
        overlay(context, CashRecordsActivity::class.java, bundle)
    }

    /**
     * 积分信息
     */
    fun goToIntegralActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IntegralActivity::class.java, bundle)
    }

    /**
     * 设置
     */
    fun goToSettingActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SettingActivity::class.java, bundle)
    }

    /**
     * 人脸识别
     */
    fun goToVerifyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, VerifyActivity::class.java, bundle)
    }

    /**
     * 账户绑定-支付宝
     */
    fun goToBindZfbActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BindZfbActivity::class.java, bundle)
    }

    /**
     * 账户绑定-银行卡
     */
    fun goToBindYhcActivity(context: Context?, bundle: Bundle?) {
        // Starts BindYhcActivity. Its result screen, BindYhcResultActivity, has its own method
        // further down, and nothing here links the two.
        overlay(context, BindYhcActivity::class.java, bundle)
    }

    /**
     * 账户绑定-电子账户
     */
    fun goToXBindElectronicActivity(context: Context?, bundle: Bundle?) {
        // The method name carries an X, but the target is BindElectronicActivity from the
        // xbind.electronic package.
        overlay(context, BindElectronicActivity::class.java, bundle)
    }

    /**
     * 账户绑定结果
     */
    fun goToBindYhcResultActivity(context: Context?, bundle: Bundle?) {
        // The result screen opens as an overlay, so the screen that calls it stays on the back
        // stack unless that screen finishes itself.
        overlay(context, BindYhcResultActivity::class.java, bundle)
    }

    /**
     * 提现登记银行卡（地区）
     */
    fun goToAddrAreaActivity(context: Context?, bundle: Bundle?) {
        // Opened with overlay rather than for a result, so a choice made in AddrAreaActivity does
        // not come back through the caller's onActivityResult.
        overlay(context, AddrAreaActivity::class.java, bundle)
    }

    /**
     * 提现登记银行卡（银行）
     */
    fun goToBankActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BankActivity::class.java, bundle)
    }

    /**
     * 提现登记银行卡（开户行）
     */
    fun goToBankBranchActivity(context: Context?, bundle: Bundle?) {
        // BankBranchActivity is also started without a request code, like the area and bank
        // screens above it. Any data it needs comes from this call only through the bundle.
        overlay(context, BankBranchActivity::class.java, bundle)
    }

    /**
     * 收益流水详情
     */
    fun goToRevenueRecordsActivity(context: Context?, bundle: Bundle?) {
        // Named for revenue records, but it starts RecordDetailActivity from the
        // income.activity.record package.
        overlay(context, RecordDetailActivity::class.java, bundle)
    }

    /**
     * 收益信息-我的账户
     */
    fun goToEarnDetailActivity(context: Context?, bundle: Bundle?) {
        // Starts EarnDetailActivity from the mine package. goToNewEarnDetailActivity opens
        // NewEarnDetailActivity from the income package, a different class.
        overlay(context, EarnDetailActivity::class.java, bundle)
    }

    /**
     * 绑定银行卡-更换卡
     */
    fun goToChangeCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChangeCardActivity::class.java, bundle)
    }

    /**
     * 绑定银行卡-实名认证
     */
    fun goToIDVerifyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IDVerifyActivity::class.java, bundle)
    }

    /**
     * 绑定银行卡-信息展示
     */
    fun goToShowInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShowInfoActivity::class.java, bundle)
    }

    /**
     * 提现
     */
    fun goToDrawActivity(context: Context?, bundle: Bundle?) {
        // Starts DrawActivity. The draw records and draw apply screens have their own methods, and
        // this call hands over nothing beyond the bundle.
        overlay(context, DrawActivity::class.java, bundle)
    }

    /**
     * 提现记录
     */
    fun goToDrawRecordsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DrawRecordsActivity::class.java, bundle)
    }

    /**
     * 提现申请结果
     */
    fun goToDrawApplyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DrawApplyActivity::class.java, bundle)
    }

    /**
     * 重新绑定银行卡
     */
    fun goToModifyCardActivity(context: Context?, bundle: Bundle?) {
        // Opens ModifyCardActivity from mine.activity.bind.modify. goToXBindModifyCardActivity
        // opens XModifyCardActivity, a separate class.
        overlay(context, ModifyCardActivity::class.java, bundle)
    }

    /**
     * Named goToLoginActivity, but it starts LoginPwdActivity. The ID and phone login screens are
     * reached through the two methods that follow the choice screen.
     */
    fun goToLoginActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LoginPwdActivity::class.java, bundle)
    }

    fun goToChoiceLoginActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChoiceLoginActivity::class.java, bundle)
    }

    fun goToLoginIdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LoginIdActivity::class.java, bundle)
    }

    fun goToLoginPhoneActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LoginPhoneActivity::class.java, bundle)
    }

    fun goToForgetPwdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ForgetPwdActivity::class.java, bundle)
    }

    /**
     * Opens ChangeUrlActivity from the user.activity.pwd package, the same package as
     * ForgetPwdActivity above.
     */
    fun goToChangeUrlActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChangeUrlActivity::class.java, bundle)
    }

    fun goToConfirmLoginActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ConfirmLoginActivity::class.java, bundle)
    }

    fun goToModifyAccountActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ModifyAccountActivity::class.java, bundle)
    }

    fun goToModifyPwdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ModifyPwdActivity::class.java, bundle)
    }

    fun goToRegisterActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RegisterActivity::class.java, bundle)
    }

    fun goToColumnsOemActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ColumnsOemActivity::class.java, bundle)
    }

    /**
     * Result screen after password modification, opened as an overlay. The modifying screen is not
     * finished by this call.
     */
    fun goToModifyPwdResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ModifyPwdResultActivity::class.java, bundle)
    }

    /**
     * Starts ScanResultCallbackActivity. goToScanResultActivity opens ScanResultActivity from the
     * parent sweep.scanresult package, a different class.
     */
    fun goToScanResultCallbackActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanResultCallbackActivity::class.java, bundle)
    }

    /**
     * 一品探测
     */
    fun goToDetectionOrderActivity(context: Context?, bundle: Bundle?) {
        // The two detection methods share one description but open different classes:
        // DetectionOrderActivity here, DetectionActivity in the next method.
        overlay(context, DetectionOrderActivity::class.java, bundle)
    }

    /**
     * 一品探测
     */
    fun goToDetectionActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DetectionActivity::class.java, bundle)
    }

    fun goToCardBagSortActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CardBagSortActivity::class.java, bundle)
    }

    /**
     * Starts InventoryActivity from the business package. goToPosInventoryManageActivity opens
     * PosInventoryManageActivity, a different class.
     */
    fun goToInventoryActivity(context: Context?, bundle: Bundle?) {
        overlay(context, InventoryActivity::class.java, bundle)
    }

    fun goToMachineryActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MachineryActivity::class.java, bundle)
    }

    fun goToTradeOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TradeOrderActivity::class.java, bundle)
    }

    fun goToTransferProcessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TransferProcessActivity::class.java, bundle)
    }

    fun goToTargetActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TargetActivity::class.java, bundle)
    }

    fun goToChoiceBrandActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChoiceBrandActivity::class.java, bundle)
    }

    fun goToChoiceModelActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChoiceModelActivity::class.java, bundle)
    }

    /**
     * 绑定终端
     */
    fun goToSeekActiveActivity(context: Context?, bundle: Bundle?) {
        // Starts SeekActiveActivity. TerminalBindingActivity and TerminalBindNewActivity are
        // reached through their own methods.
        overlay(context, SeekActiveActivity::class.java, bundle)
    }

    /**
     * Opens OrderDetailActivity from the business oderDetail package. goToMyOrderDetailActivity,
     * goToPosDetailActivity and goToMobilePosOrderDetailActivity each open other detail classes.
     */
    fun goToOrderDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OrderDetailActivity::class.java, bundle)
    }

    fun goToCommodityTransferActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CommodityTransferActivity::class.java, bundle)
    }

    fun goToEntryRecordActivity(context: Context?, bundle: Bundle?) {
        overlay(context, EntryRecordActivity::class.java, bundle)
    }

    fun goToOutRecordActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OutRecordActivity::class.java, bundle)
    }

    fun goToInstockQuantityActivity(context: Context?, bundle: Bundle?) {
        overlay(context, InstockQuantityActivity::class.java, bundle)
    }

    /**
     * 我的消息
     */
    fun goToStationMessageActivity(context: Context?, bundle: Bundle?) {
        overlay(context, StationMessageActivity::class.java, bundle)
    }

    /**
     * Opens HbglActivity from home.activity.header.hbgl. Like the other short-named header screens
     * that follow, it receives only the optional bundle.
     */
    fun goToHbglActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HbglActivity::class.java, bundle)
    }

    fun goToHysjActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HysjActivity::class.java, bundle)
    }

    fun goToHdcxActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HdcxActivity::class.java, bundle)
    }

    /**
     * Starts SpcgActivity from the spcg package. goToShoppingMallActivity opens
     * ShoppingMallActivity from newspcg, a separate class.
     */
    fun goToSpcgActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SpcgActivity::class.java, bundle)
    }

    fun goToShoppingMallActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShoppingMallActivity::class.java, bundle)
    }

    fun goToShoppingMallDetailsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShoppingMallDetailsActivity::class.java, bundle)
    }

    fun goToShoppingMallOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShoppingMallOrderActivity::class.java, bundle)
    }

    fun goToShoppingMallSearchActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShoppingMallSearchActivity::class.java, bundle)
    }

    fun goToShjhActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShjhActivity::class.java, bundle)
    }

    fun goToShcxActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShcxActivity::class.java, bundle)
    }

    fun goToShjyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShjyActivity::class.java, bundle)
    }

    fun goToJfscActivity(context: Context?, bundle: Bundle?) {
        overlay(context, JfscActivity::class.java, bundle)
    }

    fun goToHbxqActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HbxqActivity::class.java, bundle)
    }

    /**
     * KtjdActivity and DbjdActivity come from hdjd, KthdActivity and DbhdActivity from hdgz, and
     * KtxqActivity and DbxqActivity from syxq. Each class has its own method.
     */
    fun goToKtjdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, KtjdActivity::class.java, bundle)
    }

    fun goToDbjdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DbjdActivity::class.java, bundle)
    }

    fun goToSpxqActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SpxqActivity::class.java, bundle)
    }

    fun goToYqhbActivity(context: Context?, bundle: Bundle?) {
        overlay(context, YqhbActivity::class.java, bundle)
    }

    fun goToSytjActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SytjActivity::class.java, bundle)
    }

    fun goToKtxqActivity(context: Context?, bundle: Bundle?) {
        overlay(context, KtxqActivity::class.java, bundle)
    }

    fun goToDbxqActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DbxqActivity::class.java, bundle)
    }

    fun goToKthdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, KthdActivity::class.java, bundle)
    }

    fun goToMerchandiseActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerchandiseActivity::class.java, bundle)
    }

    fun goToDbhdActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DbhdActivity::class.java, bundle)
    }

    /**
     * BannerDetailActivity comes from home.activity.footer.banner, while the next method opens
     * BannerPictureActivity from home.activity.picture.
     */
    fun goToBannerDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BannerDetailActivity::class.java, bundle)
    }

    fun goToBannerPictureActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BannerPictureActivity::class.java, bundle)
    }

    fun goToRankingActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RankingActivity::class.java, bundle)
    }

    fun goToTellerConsoleActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TellerConsoleActivity::class.java, bundle)
    }

    /**
     * Starts MerchantListActivity from home.activity.header.merchantList. SlideSlipActivity, from
     * that package's slide subpackage, has the next method.
     */
    fun goToMerchantListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerchantListActivity::class.java, bundle)
    }

    fun goToSlideSlipActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SlideSlipActivity::class.java, bundle)
    }

    fun goToMoreMenuActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MoreMenuActivity::class.java, bundle)
    }

    fun goToSecondaryMenuActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SecondaryMenuActivity::class.java, bundle)
    }

    fun goToOnlineApplicationCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OnlineApplicationCardActivity::class.java, bundle)
    }

    fun goToNoticeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, NoticeActivity::class.java, bundle)
    }

    fun goToNoticeDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, NoticeDetailActivity::class.java, bundle)
    }

    /**
     * 商户入网
     */
    fun goToMerchantAccessActivity(context: Context?, bundle: Bundle?) {
        // Starts MerchantAccessActivity. The corporation, small and company user info, bank card
        // and business info screens each have their own method below.
        overlay(context, MerchantAccessActivity::class.java, bundle)
    }

    fun goToUpgradeHintActivity(context: Context?, bundle: Bundle?) {
        overlay(context, UpgradeHintActivity::class.java, bundle)
    }

    /**
     * The method name says access, but the class started is CorporationUserInfoActivity.
     */
    fun goToCorporationAccessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CorporationUserInfoActivity::class.java, bundle)
    }

    fun goToCorporationBankCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CorporationBankCardActivity::class.java, bundle)
    }

    fun goToCorporationBusinessInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CorporationBusinessInfoActivity::class.java, bundle)
    }

    fun goToSmallAccessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SmallAccessActivity::class.java, bundle)
    }

    /**
     * goToSmallAccessActivity opens SmallAccessActivity, while this method opens
     * SmallUserInfoAccessActivity. The digit in the name is the only thing that tells the two
     * methods apart.
     */
    fun goToSmall1AccessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SmallUserInfoAccessActivity::class.java, bundle)
    }

    fun goToSmallAccesssBankCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SmallAccesssBankCardActivity::class.java, bundle)
    }

    fun goToSmallBusinessInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SmallBusinessInfoActivity::class.java, bundle)
    }

    /**
     * The lower-case c in the method name is as declared, so callers must spell it that way. It
     * starts CompanyUserInfoActivity.
     */
    fun goTocompanyAccessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CompanyUserInfoActivity::class.java, bundle)
    }

    fun goToCompanyBankCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CompanyBankCardActivity::class.java, bundle)
    }

    fun goToCompanyBusinessInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CompanyBusinessInfoActivity::class.java, bundle)
    }

    fun goToOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OrderActivity::class.java, bundle)
    }

    fun goToAddressActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AddressActivity::class.java, bundle)
    }

    fun goToAddressListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AddressListActivity::class.java, bundle)
    }

    fun goToModifyAddressActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ModifyAddressActivity::class.java, bundle)
    }

    /**
     * Opens PayResultActivity from the order package. CommonPayResultActivity,
     * PaymentResultActivity and MobilePosResultActivity are distinct result classes with their own
     * methods.
     */
    fun goToPayResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayResultActivity::class.java, bundle)
    }

    fun goToScanResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanResultActivity::class.java, bundle)
    }

    fun goToPaymentWebViewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PaymentWebViewActivity::class.java, bundle)
    }

    fun goToOpenQuickActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OpenQuickActivity::class.java, bundle)
    }

    /**
     * Named for quick collect, but it starts QuickPayActivity from the quick.activity.collect
     * package.
     */
    fun goToQuickCollectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickPayActivity::class.java, bundle)
    }

    fun goToQuickDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickDetailActivity::class.java, bundle)
    }

    fun goToQuickBindCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickBindCardActivity::class.java, bundle)
    }

    fun goToQuickAddCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickAddCardActivity::class.java, bundle)
    }

    fun goToQuickPersonalActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickPersonalActivity::class.java, bundle)
    }

    fun goToComplementalActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ComplementalActivity::class.java, bundle)
    }

    fun goToQuickBindCardResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuickBindCardResultActivity::class.java, bundle)
    }

    /**
     * SmsCodeActivity is started as an overlay, not for a result, so whatever it produces does not
     * reach the caller through onActivityResult.
     */
    fun goToSmsCodeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SmsCodeActivity::class.java, bundle)
    }

    fun goToPosOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosOrderActivity::class.java, bundle)
    }

    fun goToPosCollectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosCollectActivity::class.java, bundle)
    }

    fun goToPosDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosDetailActivity::class.java, bundle)
    }

    fun goToPosSpecialAreaActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosSpecialAreaActivity::class.java, bundle)
    }

    /**
     * The method name drops More, but the target is PosSpecialAreaMoreMenuActivity.
     */
    fun goToPosSpecialAreaMenuActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosSpecialAreaMoreMenuActivity::class.java, bundle)
    }

    fun goToReportActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ReportActivity::class.java, bundle)
    }

    /**
     * BasiceActivity, ProductActivity and AccountActivity come from report.activity.person. The
     * business and businessSecond methods below open separate classes from their own packages.
     */
    fun goToBasiceActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BasiceActivity::class.java, bundle)
    }

    fun goToProductActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ProductActivity::class.java, bundle)
    }

    fun goToAccountActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AccountActivity::class.java, bundle)
    }

    /**
     * The method says Basic, but the class is BasiceBusinessActivity. Its businessSecond
     * counterpart is opened by goToBasicBusinessSecondActivity.
     */
    fun goToBasicBusinessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BasiceBusinessActivity::class.java, bundle)
    }

    fun goToProductBusinessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ProductBusinessActivity::class.java, bundle)
    }

    fun goToAccountBusinessActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AccountBusinessActivity::class.java, bundle)
    }

    fun goToIndustryActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IndustryActivity::class.java, bundle)
    }

    fun goToIndustrySecondActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IndustrySecondActivity::class.java, bundle)
    }

    fun goToRateActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RateActivity::class.java, bundle)
    }

    /**
     * ReportBankBranchActivity, ReportBankActivity and ReportAreaActivity are separate from the
     * BankBranchActivity, BankActivity and AddrAreaActivity opened earlier, although the roles
     * look alike.
     */
    fun goToReportBankBranchActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ReportBankBranchActivity::class.java, bundle)
    }

    fun goToReportBankActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ReportBankActivity::class.java, bundle)
    }

    fun goToReportAreaActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ReportAreaActivity::class.java, bundle)
    }

    fun goToMerchantInNetResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerchantInNetResultActivity::class.java, bundle)
    }

    fun goToTerminalBindingActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TerminalBindingActivity::class.java, bundle)
    }

    fun goToBasicBusinessSecondActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BasiceBusinessSecondActivity::class.java, bundle)
    }

    fun goToProductBusinessSecondActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ProductBusinessSecondActivity::class.java, bundle)
    }

    fun goToAccountBusinessSecondActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AccountBusinessSecondActivity::class.java, bundle)
    }

    fun goToCommonPayResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CommonPayResultActivity::class.java, bundle)
    }

    fun goToLocalHtmlActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LocalHtmlActivity::class.java, bundle)
    }

    /**
     * MineRightsActivity comes from member.activity.rights. goToMyRightsActivity opens
     * MyRightsActivity from member.activity.myRights, a different class.
     */
    fun goToMineRightsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MineRightsActivity::class.java, bundle)
    }

    /**
     * The method orders the words as MemberMoreListInfo, while the class is
     * MoreMemberInfoListActivity.
     */
    fun goToMemberMoreListInfoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MoreMemberInfoListActivity::class.java, bundle)
    }

    fun goToMyRightsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MyRightsActivity::class.java, bundle)
    }

    fun goToRiseDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RiseDetailActivity::class.java, bundle)
    }

    fun goToRiseDetailStatusActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RiseDetailStatusActivity::class.java, bundle)
    }

    fun goToSpreadActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SpreadActivity::class.java, bundle)
    }

    /**
     * ServiceListActivity is imported from a fragment package path. overlay's bound T : Activity
     * means it must be an Activity subclass for this call to compile.
     */
    fun goToServiceListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ServiceListActivity::class.java, bundle)
    }

    fun goToCollegeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CollegeActivity::class.java, bundle)
    }

    fun goToCallActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CallActivity::class.java, bundle)
    }

    /**
     * Although it lives in the dialog package, CustoMerchCertificatDialog must extend Activity for
     * overlay to accept it. It is therefore started as a screen through an Intent, not shown as a
     * Dialog object.
     */
    fun goToCustoMerchCertificatDialog(context: Context?, bundle: Bundle?) {
        overlay(context, CustoMerchCertificatDialog::class.java, bundle)
    }

    fun goToClassRoomActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ClassRoomActivity::class.java, bundle)
    }

    fun goToQuestionActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuestionActivity::class.java, bundle)
    }

    /**
     * The method drops List from the name, but the target is GetSchoolVideoListActivity.
     */
    fun goToGetSchoolVideoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, GetSchoolVideoListActivity::class.java, bundle)
    }

    fun goToClassRoomDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ClassRoomDetailActivity::class.java, bundle)
    }

    fun goToSchoolVideoDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SchoolVideoDetailActivity::class.java, bundle)
    }

    fun goToQuestionDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, QuestionDetailActivity::class.java, bundle)
    }

    /**
     * Starts ScoreActivity. The score products, orders, records, cashier, result and rule screens
     * each have a method of their own below.
     */
    fun goToScoreActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScoreActivity::class.java, bundle)
    }

    fun goToProductsDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ProductsDetailActivity::class.java, bundle)
    }

    fun goToScoreOrderActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScoreOrderActivity::class.java, bundle)
    }

    fun goToExchangeRecordActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ExchangeRecordActivity::class.java, bundle)
    }

    fun goToMineScoreActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MineScoreActivity::class.java, bundle)
    }

    fun goToMyReferencesActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MyReferencesActivity::class.java, bundle)
    }

    fun goToCashierDeskActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CashierDeskActivity::class.java, bundle)
    }

    fun goToExchangeResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ExchangeResultActivity::class.java, bundle)
    }

    fun goToRuleActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RuleActivity::class.java, bundle)
    }

    /**
     * 练兵房
     */
    fun goToExerciseListActivity(context: Context?, bundle: Bundle?) {
        // Starts ExerciseListActivity. goToMyJoinExerciseActivity, near the end, opens
        // MyJoinExerciseActivity from the same exercise area.
        overlay(context, ExerciseListActivity::class.java, bundle)
    }

    /**
     * 练兵房-详情
     */
    fun goToExerciseItemDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ExerciseItemDetailActivity::class.java, bundle)
    }

    /**
     * 重新绑定银行卡(账户)
     */
    fun goToXBindModifyCardActivity(context: Context?, bundle: Bundle?) {
        // Opens XModifyCardActivity from mine.activity.xbind.modify, which is distinct from
        // ModifyCardActivity.
        overlay(context, XModifyCardActivity::class.java, bundle)
    }

    fun goToAggregateActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AggregateActivity::class.java, bundle)
    }

    fun goToPaymentActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PaymentActivity::class.java, bundle)
    }

    /**
     * LoadingHtmlActivity from the payment package is separate from LocalHtmlActivity, which
     * goToLocalHtmlActivity opens.
     */
    fun goToLoadingHtmlActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LoadingHtmlActivity::class.java, bundle)
    }

    fun goToCollectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CollectActivity::class.java, bundle)
    }

    /**
     * The amount screen is an overlay, not a result request, so an amount entered there does not
     * return to the caller through onActivityResult.
     */
    fun goToCollectSetAmountActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CollectSetAmountActivity::class.java, bundle)
    }

    fun goToCollectRecordActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CollectRecordActivity::class.java, bundle)
    }

    /**
     * 卡包
     */
    fun goToCardBagActivity(context: Context?, bundle: Bundle?) {
        overlay(context, CardBagActivity::class.java, bundle)
    }

    /**
     * Like ServiceListActivity, IncomeActivity and the next method's PartnerActivity come from
     * fragment package paths, yet they must be Activity subclasses to satisfy overlay's bound.
     */
    fun goToIncomeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IncomeActivity::class.java, bundle)
    }

    fun goToPartnerActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PartnerActivity::class.java, bundle)
    }

    fun goToAddCardBagActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AddCardBagActivity::class.java, bundle)
    }

    /**
     * Opens the result screen for adding a card. Nothing here finishes AddCardBagActivity, so it
     * stays beneath the result screen.
     */
    fun goToAddCardBagResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AddCardBagResultActivity::class.java, bundle)
    }

    fun goToFastPayActivity(context: Context?, bundle: Bundle?) {
        overlay(context, FastPayActivity::class.java, bundle)
    }

    fun goToFacePayActivity(context: Context?, bundle: Bundle?) {
        overlay(context, FacePayActivity::class.java, bundle)
    }

    fun goToAliPayActivity(context: Context?, bundle: Bundle?) {
        overlay(context, AliPayActivity::class.java, bundle)
    }

    fun goToPaymentResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PaymentResultActivity::class.java, bundle)
    }

    fun goToMobilePosActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MobilePosActivity::class.java, bundle)
    }

    fun goToMobilePosResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MobilePosResultActivity::class.java, bundle)
    }

    /**
     * The method says OrderDetail, while the class is MobilePosOderDetailActivity, spelled as
     * declared.
     */
    fun goToMobilePosOrderDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MobilePosOderDetailActivity::class.java, bundle)
    }

    /**
     * 素材
     */
    fun goToMaterialActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MaterialActivity::class.java, bundle)
    }

    /**
     * MaterialShareActivity comes from share.share and ShareCopywritingActivity from
     * share.copywriting. Each takes only the optional bundle.
     */
    fun goToMaterialShareActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MaterialShareActivity::class.java, bundle)
    }

    fun goToShareCopywritingActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShareCopywritingActivity::class.java, bundle)
    }

    fun goToPayExplanationImageActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayExplanationImageActivity::class.java, bundle)
    }

    /**
     * 安全设置
     */
    fun goToSecuritySettingsActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SecuritySettingsActivity::class.java, bundle)
    }

    /**
     * Starts ModifyPasswordVerifyCodeActivity with the same overlay hand-off as the security
     * settings screen above it.
     */
    fun goToModifyPasswordVerifyCodeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ModifyPasswordVerifyCodeActivity::class.java, bundle)
    }
    /**
     * 设置支付密码
     */
    fun goToPayPasswordSettingActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayPasswordSettingActivity::class.java, bundle)
    }

    /**
     * 修改支付密码
     */
    fun goToPayPasswordModifyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PayPasswordModifyActivity::class.java, bundle)
    }

    /**
     * MyTerminalListActivity and the three terminal methods after it all come from
     * report.activity.terminalBindList or its subpackages.
     */
    fun goToMyTerminalListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MyTerminalListActivity::class.java, bundle)
    }

    fun goToTerminalBindNewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TerminalBindNewActivity::class.java, bundle)
    }

    fun goToTerminalTransactionDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TerminalTransactionDetailActivity::class.java, bundle)
    }

    fun goToTerminalTransItemDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TerminalTransItemDetailActivity::class.java, bundle)
    }

    fun goToBrandActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BrandActivity::class.java, bundle)
    }

    fun goToPosInventoryManageActivity(context: Context?, bundle: Bundle?) {
        overlay(context, PosInventoryManageActivity::class.java, bundle)
    }

    /**
     * HKMerchantListActivity comes from pos.activity.merchantList and is a separate class from
     * MerchantListActivity under home.activity.header.
     */
    fun goToHKMerchantListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HKMerchantListActivity::class.java, bundle)
    }

    fun goToRedEnvelopesActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RedEnvelopesActivity::class.java, bundle)
    }

    /**
     * The doubled y is part of the declared method name, and callers must use it as spelled. It
     * starts RedEnvelopesDetailActivity.
     */
    fun goToRedEnvelopesDetailActivityy(context: Context?, bundle: Bundle?) {
        overlay(context, RedEnvelopesDetailActivity::class.java, bundle)
    }

    /**
     * RedWebViewActivity is one of several separate web view classes, alongside WebViewActivity,
     * WeiMiWebViewActivity, PaymentWebViewActivity, ScanPayWebViewActivity,
     * FaceBindCardWebViewActivity and OnLineWebViewActivity. Each has its own method, and from
     * this call each receives only the bundle.
     */
    fun goToRedWebViewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RedWebViewActivity::class.java, bundle)
    }

    fun goToUserVerifyActivity(context: Context?, bundle: Bundle?) {
        overlay(context, UserVerifyActivity::class.java, bundle)
    }

    /**
     * UserBankCardActivity comes from newUserVerify.userBankCard, not from the mine bank screens
     * opened earlier.
     */
    fun goToUserBankCardActivity(context: Context?, bundle: Bundle?) {
        overlay(context, UserBankCardActivity::class.java, bundle)
    }

    fun goToDirectDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, DirectDetailActivity::class.java, bundle)
    }

    fun goToFaceBindCardWebViewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, FaceBindCardWebViewActivity::class.java, bundle)
    }

    /**
     * 认证资料上传
     */
    fun goToRealNamePhotoActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RealNamePhotoActivity::class.java, bundle)
    }

    /**
     * 认证资料上传-结算信息
     */
    fun goToRealNameSettlementActivity(context: Context?, bundle: Bundle?) {
        // Opens RealNameSettlementActivity from realnameverify, the package shared with
        // RealNamePhotoActivity and DistinguishActivity.
        overlay(context, RealNameSettlementActivity::class.java, bundle)
    }

    /**
     * Parameter order differs from the other methods: bundle comes before flags. flags is used as
     * the request code for startForResult, not as Intent flags. For example, flags 3 comes back as
     * requestCode 3 in the calling Activity's onActivityResult, and a context that is not an
     * Activity starts nothing.
     */
    fun goToDistinguishActivity(context: Context?, bundle: Bundle?, flags: Int) {
        startForResult(context, DistinguishActivity::class.java, flags, bundle)
    }

    fun goToFixedCodeCollectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, FixedCodeCollectActivity::class.java, bundle)
    }

    fun goToSaveFixedCodeActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SaveFixedCodeActivity::class.java, bundle)
    }

    /**
     * BindEquipmentScanActivity is started as an overlay, so a scan made there does not come back
     * through the caller's onActivityResult.
     */
    fun goToBindEquipmentScanActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BindEquipmentScanActivity::class.java, bundle)
    }

    /**
     * RateDetailActivity comes from payment.activity.collect.ratedetail and is distinct from
     * RateActivity under the report package.
     */
    fun goToRateDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RateDetailActivity::class.java, bundle)
    }

    /**
     * 服务中心
     */
    fun goToServiceCenterActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ServiceCenterActivity::class.java, bundle)
    }

    /**
     * 订单筛选
     */
    fun goToScreenActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScreenActivity::class.java, bundle)
    }

    /**
     * 代理-搜索
     */
    fun goToHbSearchActivity(context: Context?, bundle: Bundle?) {
        overlay(context, HbSearchActivity::class.java, bundle)
    }

    /**
     * 微信公众号
     */
    fun goToWXThePublicNumActivity(context: Context?, bundle: Bundle?) {
        overlay(context, WXThePublicNumActivity::class.java, bundle)
    }

    /**
     * 在线反馈
     */
    fun goToFeedbackActivity(context: Context?, bundle: Bundle?) {
        overlay(context, FeedbackActivity::class.java, bundle)
    }

    /**
     * 商务合作
     */
    fun goToBusinessCooperationActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BusinessCooperationActivity::class.java, bundle)
    }

    /**
     * 选择通讯设备
     */
    fun goToChooseRelationDeviceActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChooseRelationDeviceActivity::class.java, bundle)
    }

    /**
     * 设备列表
     */
    fun goToRelationDeviceListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RelationDeviceListActivity::class.java, bundle)
    }

    fun goToShoppingResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ShoppingResultActivity::class.java, bundle)
    }

    /**
     * RelationResltActivity and BindResltActivity share the fixedcode bindResult package, and
     * their method names keep the class spelling.
     */
    fun goToRelationResltActivity(context: Context?, bundle: Bundle?) {
        overlay(context, RelationResltActivity::class.java, bundle)
    }

    fun goToBindResltActivity(context: Context?, bundle: Bundle?) {
        overlay(context, BindResltActivity::class.java, bundle)
    }

    fun goToMyOrderDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MyOrderDetailActivity::class.java, bundle)
    }

    fun goToOrderListActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OrderListActivity::class.java, bundle)
    }

    fun goToOrdermanageMoreActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OrdermanageMoreActivity::class.java, bundle)
    }

    fun goToMerServicemanageActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerServicemanageActivity::class.java, bundle)
    }

    fun goToMerBindActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerBindActivity::class.java, bundle)
    }

    fun goToMerSelectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerSelectActivity::class.java, bundle)
    }

    fun goToTransactionSelectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TransactionSelectActivity::class.java, bundle)
    }

    fun goToSettleSelectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SettleSelectActivity::class.java, bundle)
    }

    fun goToMerDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerDetailActivity::class.java, bundle)
    }

    fun goToMerNameUpdateActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerNameUpdateActivity::class.java, bundle)
    }

    fun goToTransactionResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TransactionResultActivity::class.java, bundle)
    }

    fun goToTransactionReceiptActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TransactionReceiptActivity::class.java, bundle)
    }

    /**
     * SettleResultActivity and OwnSettleResultActivity come from separate merService packages and
     * are opened by separate methods.
     */
    fun goToSettleResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, SettleResultActivity::class.java, bundle)
    }

    fun goToOwnSettleResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OwnSettleResultActivity::class.java, bundle)
    }

    fun goToTerFlowSelectActivity(context: Context?, bundle: Bundle?) {
        overlay(context, TerFlowSelectActivity::class.java, bundle)
    }

    fun goToNewEarnDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, NewEarnDetailActivity::class.java, bundle)
    }

    fun goToOnLineWebViewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OnLineWebViewActivity::class.java, bundle)
    }

    fun goToMyJoinExerciseActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MyJoinExerciseActivity::class.java, bundle)
    }

    fun goToLogoutActivity(context: Context?, bundle: Bundle?) {
        overlay(context, LogoutActivity::class.java, bundle)
    }

    /**
     * The class OwnMerDetailActivity lives in the ownMerSelect package, not in one named after
     * detail.
     */
    fun goToOwnMerDetailActivity(context: Context?, bundle: Bundle?) {
        overlay(context, OwnMerDetailActivity::class.java, bundle)
    }

    fun goToMerCheckActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerCheckActivity::class.java, bundle)
    }

    fun goToMerCheckResultActivity(context: Context?, bundle: Bundle?) {
        overlay(context, MerCheckResultActivity::class.java, bundle)
    }

    fun goToScanPayWebViewActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanPayWebViewActivity::class.java, bundle)
    }

    fun goToScanPayActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanPayActivity::class.java, bundle)
    }

    fun goToScanPaySetAmountActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanPaySetAmountActivity::class.java, bundle)
    }

    /**
     * ChooseBankActivity from scanpay.chooseBank is started as an overlay, so a bank picked there
     * does not return through onActivityResult.
     */
    fun goToChooseBankActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ChooseBankActivity::class.java, bundle)
    }
    /**
     * ScanTextActivity shares the sweep package with SweepActivity but is a separate class with
     * its own method.
     */
    fun goToScanTextActivity(context: Context?, bundle: Bundle?) {
        overlay(context, ScanTextActivity::class.java, bundle)
    }
    /**
     * Like the plain launchers before it, this starts IdPayActivity with the optional bundle as
     * its only data and makes no finish call, so the caller stays open.
     */
    fun goToIdPayActivity(context: Context?, bundle: Bundle?) {
        overlay(context, IdPayActivity::class.java, bundle)
    }

}

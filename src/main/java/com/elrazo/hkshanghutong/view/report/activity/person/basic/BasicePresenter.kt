/*
 * Validates the basic merchant form by reading each value through the view's getters in a fixed
 * order. It shows a toast for the first problem found and only then lets the view move on.
 */
package com.elrazo.hkshanghutong.view.report.activity.person.basic

import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.utils.PhoneUtils
import com.elrazo.hkshanghutong.utils.RegexUtil

class BasicePresenter : BasePresenter<BasiceContract.View>(), BasiceContract.Presenter {

    /**
     * checkParams returns true when a check failed, so a true result stops here and nextProduct is
     * skipped.
     */
    override fun next() {
        if (checkParams())
            return
        getView()?.nextProduct()
    }

    /**
     * Checks run top to bottom and stop at the first failure, so only one message appears per tap.
     */
    fun checkParams() : Boolean {
        getView()?.apply {
            when {
                name.isBlank() -> {
                    showToast("请输入商户姓名")
                    return true
                }
                // When checkPhone returns true, validation stops, and this method shows no toast
                // of its own.
                checkPhone(this.phone) -> {
                    return true
                }
                !PhoneUtils.isMobileNO(this.phone) -> {
                    showToast("手机号码格式错误")
                    return true
                }
                identity.isBlank() -> {
                    showToast("请输入身份证号")
                    return true
                }
                !RegexUtil.isIDCard(this.identity) -> {
                    showToast("请输入正确的身份证号!")
                    return true
                }
                startTime.isBlank() -> {
                    showToast("请选择证件的起始日期")
                    return true
                }
                endTime.isBlank() -> {
                    showToast("请选择证件的结束日期")
                    return true
                }
                businessScope.isBlank() -> {
                    showToast("请选择营业范围")
                    return true
                }
                businessAddress.isBlank() -> {
                    showToast("请选择营业地址")
                    return true
                }
                address.isBlank() -> {
                    showToast("请输入详细地址")
                    return true
                }
                else ->return false
            }
        }
        // Reached only when getView() is null. next then calls getView()?.nextProduct, which also
        // does nothing.
        return false
    }
}

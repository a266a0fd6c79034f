/*
 * Drives the withdrawal-account management list, where each entry's item type picks one of three
 * layouts: type 1 for an Alipay account, type 2 for a card account shown with the mHyc views, and
 * type 3 for an electronic savings account. For each type, convert switches between an unbound
 * prompt and a bound panel, masks the account number before showing it, and registers child click
 * listeners for the host to handle. Binding types 2 and 3 also records status flags in the
 * adapter, which the host reads back through the four getters. These flags change only when such a
 * row is bound, so they keep their initial values until then.
 */
package com.elrazo.hkshanghutong.view.mine.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.mine.DrawAccountMultiItemEntity
import com.elrazo.hkshanghutong.utils.PhoneUtils

/**
 * Describe:(账户管理)
 */
class DrawAccountAdapter(data: List<DrawAccountMultiItemEntity>?) :
        BaseMultiItemQuickAdapter<DrawAccountMultiItemEntity, BaseViewHolder>(data) {

    /**
     * yhcStatus and electronicStatus become true for status "0" with an account or for status "5",
     * and false for status "1". The two info flags become false only for "5" and return to true
     * only for "0" with an account. Any other status leaves all four flags unchanged.
     */
    private var electronicStatus: Boolean = false
    fun getElectronicStatus() = electronicStatus
    private var yhcStatus: Boolean = false
    fun getYhcStatus() = yhcStatus
    private var yhcInfoStatus: Boolean = true
    fun getYhcInfoStatus() = yhcInfoStatus
    private var electronicInfoStatus: Boolean = true
    fun getElectronicInfoStatus() = electronicInfoStatus


    /**
     * Maps each entity's item type to its layout. The base adapter inflates by this type, and
     * convert switches on the same three numbers, so a new type needs an entry in both places.
     */
    init {
        addItemType(1, R.layout.mine_layout_rv_draw_account_item1)//支付宝账号
        addItemType(2, R.layout.mine_layout_rv_draw_account_item2)
        addItemType(3, R.layout.mine_layout_rv_draw_account_item3)//电子储蓄账户
    }

    override fun convert(helper: BaseViewHolder?, item: DrawAccountMultiItemEntity?) {
        // A null item is not rejected. In type 1 it shows the unbound prompt. In types 2 and 3 its
        // null status falls to the else branch, which also shows the prompt.
        if (helper != null) {
            when (helper.itemViewType) {
                1 -> {
                    //1、显示支付宝卡信息
                    val zfbView = helper.getView<LinearLayout>(R.id.mAlipay)
                    val bindZfbView = helper.getView<RelativeLayout>(R.id.mBindAlipay)
                    // A blank or missing account shows the mAlipay prompt and hides the bound
                    // panel. Otherwise the panel shows the masked account and the unmasked real
                    // name.
                    if (item?.accountNo.isNullOrBlank()) {
                        zfbView.visibility = View.VISIBLE
                        bindZfbView.visibility = View.GONE
                    } else {
                        zfbView.visibility = View.GONE
                        bindZfbView.visibility = View.VISIBLE

                        var showAlipayContent = ""
                        // Phone numbers keep their first three and last four digits, so
                        // 13912349999 becomes 139 **** 9999.
                        if (PhoneUtils.isMobileNO(item?.accountNo)) {
                            //如果是手机号码  139 **** 9999
                            showAlipayContent = item?.accountNo!!.substring(
                                0,
                                3
                            ) + " **** " + item?.accountNo!!.substring(
                                item?.accountNo!!.length - 4,
                                item?.accountNo!!.length
                            )
                        } else {
                            // Non-phone accounts that contain '@' are treated as email addresses.
                            // Anything else is shown unmasked through toString.
                            if (item?.accountNo!!.contains("@")) {
                                //如果是邮箱：保留前三位和@之后的部分
                                val split = item.accountNo!!.split(
                                    "@"
                                )
                                // split always yields at least two parts here because '@' is
                                // present. With more than one '@', only the text between the first
                                // and second '@' is kept after the mask.
                                val beforeAccount = split[0]
                                val afterAccount = split[1]
                                if (beforeAccount.length > 3) {
                                    val maskedPrefix = "${beforeAccount.substring(
                                        0,
                                        3
                                    )} **** "
                                    showAlipayContent = "$maskedPrefix@$afterAccount"
                                } else {
                                    showAlipayContent = item.accountNo!!
                                }

                            } else {
                                showAlipayContent = item.accountNo.toString()
                            }

                        }

                        helper.setText(R.id.mHycCard, showAlipayContent)
                        helper.setText(R.id.mShowName, item?.realName)
                    }
                    // All three child listeners are added on every bind, whether or not their
                    // views are visible. The host's item-child click handler tells the taps apart
                    // by view id.
                    helper.addOnClickListener(R.id.mBindAlipay)
                    helper.addOnClickListener(R.id.mAlipayReplace)
                    helper.addOnClickListener(R.id.mAlipay)
                }
                2 -> {
                    //2、显示账户信息
                    val yhcView = helper.getView<LinearLayout>(R.id.mHyc)
                    val bindYhcView = helper.getView<RelativeLayout>(R.id.mBindYhc)
                    // status chooses the visible panel and sets the yhcStatus and yhcInfoStatus
                    // flags. The card is masked to its last four characters, so 6222021234567890
                    // becomes **** **** 7890; this substring needs an account of at least four
                    // characters.
                    when (item?.status) {
                        "0" -> {
                            // Status "0" counts as bound only when an account number exists.
                            // Without one, it falls back to the unbound prompt and leaves both
                            // flags as they were.
                            if (!item.accountNo.isNullOrBlank()) {
                                yhcStatus = true
                                yhcInfoStatus = true
                                yhcView.visibility = View.GONE
                                bindYhcView.visibility = View.VISIBLE
                                helper.setText(
                                    R.id.mHycCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                                helper.setText(
                                    R.id.mHycName,
                                    item.bankName
                                )//银行
                            } else {
                                yhcView.visibility = View.VISIBLE
                                bindYhcView.visibility = View.GONE
                            }
                        }
                        "1" -> {
                            // The bank name is written even when the account is blank, so the
                            // bound panel can show a bank with no card number.
                            yhcStatus = false
                            yhcView.visibility = View.GONE
                            bindYhcView.visibility = View.VISIBLE
                            if (!item.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mHycCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mHycName,
                                item.bankName
                            )//银行
                        }
                        //银行信息未补全
                        "5" -> {
                            // Only status "5" writes mReplaceTV's text, and no other branch writes
                            // it back.
                            helper.setText(R.id.mReplaceTV, "补全信息")
                            yhcStatus = true
                            yhcInfoStatus = false
                            yhcView.visibility = View.GONE
                            bindYhcView.visibility = View.VISIBLE
                            if (!item.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mHycCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mHycName,
                                item.bankName
                            )//银行
                        }
                        else -> {
                            // Any other status, including the null status of a null item, shows
                            // the unbound prompt but still fills card and bank text into the
                            // hidden bound panel. The flags keep their previous values.
                            yhcView.visibility = View.VISIBLE
                            bindYhcView.visibility = View.GONE
                            if (!item?.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mHycCard,
                                    "**** **** ${item!!.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mHycName,
                                item?.bankName
                            )//银行
                        }
                    }
                    // As in type 1, all four child listeners are registered on each bind,
                    // whichever panel is visible.
                    helper.addOnClickListener(R.id.mBindYhc)
                    helper.addOnClickListener(R.id.mReplace)
                    helper.addOnClickListener(R.id.mReplaceTV)
                    helper.addOnClickListener(R.id.mHyc)
                }
                3 -> {
                    //3、显示电子账户信息
                    val electronicView = helper.getView<LinearLayout>(R.id.mElectronic)
                    val bindElectronicView = helper.getView<RelativeLayout>(R.id.mBindElectronic)
                    // Type 3 repeats the type 2 status rules with the electronic views, writing
                    // electronicStatus and electronicInfoStatus instead of the yhc flags.
                    when (item?.status) {
                        "0" -> {
                            if (!item.accountNo.isNullOrBlank()) {
                                electronicStatus = true
                                electronicInfoStatus = true
                                electronicView.visibility = View.GONE
                                bindElectronicView.visibility = View.VISIBLE
                                helper.setText(
                                    R.id.mElectronicCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                                helper.setText(
                                    R.id.mElectronicName,
                                    item.bankName
                                )//银行
                            } else {
                                electronicView.visibility = View.VISIBLE
                                bindElectronicView.visibility = View.GONE
                            }
                        }
                        "1" -> {
                            electronicStatus = false
                            electronicView.visibility = View.GONE
                            bindElectronicView.visibility = View.VISIBLE
                            if (!item.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mElectronicCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mElectronicName,
                                item.bankName
                            )//银行
                        }
                        "5" -> {
                            // Status "5" is the only one that sets the text of mElectronicReplaceTV.
                            helper.setText(R.id.mElectronicReplaceTV, "补全信息")
                            //银行信息未补全
                            electronicStatus = true
                            electronicInfoStatus = false
                            electronicView.visibility = View.GONE
                            bindElectronicView.visibility = View.VISIBLE
                            if (!item.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mElectronicCard,
                                    "**** **** ${item.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mElectronicName,
                                item.bankName
                            )//银行
                        }
                        else -> {
                            // Like the type 2 else branch, this still writes card and bank text
                            // into the hidden bound panel.
                            electronicView.visibility = View.VISIBLE
                            bindElectronicView.visibility = View.GONE
                            if (!item?.accountNo.isNullOrBlank()) {
                                helper.setText(
                                    R.id.mElectronicCard,
                                    "**** **** ${item!!.accountNo!!.substring(
                                        item.accountNo!!.length - 4,
                                        item.accountNo!!.length
                                    )}"
                                )//卡号
                            }
                            helper.setText(
                                R.id.mElectronicName,
                                item?.bankName
                            )//银行
                        }
                    }
                    helper.addOnClickListener(R.id.mBindElectronic)
                    helper.addOnClickListener(R.id.mElectronicReplace)
                    helper.addOnClickListener(R.id.mElectronicReplaceTV)
                    helper.addOnClickListener(R.id.mElectronic)
                }
            }
        }
    }

}

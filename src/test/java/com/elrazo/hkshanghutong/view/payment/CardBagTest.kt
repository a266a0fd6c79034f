package com.elrazo.hkshanghutong.view.payment

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.view.payment.activity.card.add.AddCardBagActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.CardBagActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.bag.bagSort.CardBagSortActivity
import com.elrazo.hkshanghutong.view.payment.activity.card.result.AddCardBagResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The card wallet: adding a card (PY13) and listing, unbinding and ordering cards (PY12). */
class CardBagTest : AppTest() {

    // PY13
    @Test
    fun addingACreditCardPutsItInTheWallet() {
        signIn(server.newAccount())
        val add = addCard("6225880000000001")
        // the bank comes from the number; a credit card needs no opening area or branch
        assertEquals("招商银行", (add.view(R.id.mBankTV) as TextView).text.toString())
        assertEquals(View.GONE, add.view(R.id.mAreaLL).visibility)
        val result = nextStarted()!!
        assertEquals(AddCardBagResultActivity::class.java.name, result.component!!.className)
        assertEquals("0", result.getBundleExtra("extra_key")!!.getString("ADD_CARD_STATUS"))
        assertTrue(add.isFinishing)

        val bag = launch(CardBagActivity::class.java, Bundle())
        val rows = bag.texts()
        assertTrue(rows, rows.contains("招商银行\n") && rows.contains("**** 0001") && rows.contains("信用卡"))
    }

    // PY13
    @Test
    fun theAddFormCatchesMissingFieldsAndAWrongSmsCode() {
        signIn(server.newAccount())
        val add = launch(AddCardBagActivity::class.java, Bundle())
        // a new user has no settlement card: name and ID stay open for typing
        assertEquals("未绑定结算卡", lastToast())
        assertTrue(add.view(R.id.mName).isEnabled)
        add.click(R.id.mConfirm)
        assertEquals("请输入姓名", lastToast())

        add.type(R.id.mName, "张三")
        add.type(R.id.mID, "110101199001011234")
        // a card of no bank the server knows names none
        add.type(R.id.mAccountNo, "6230580000001111")
        assertEquals("", (add.view(R.id.mBankTV) as TextView).text.toString())
        add.type(R.id.mAccountNo, "6222020000000002")
        add.type(R.id.mPhone, "13800002222")
        // a debit card needs the opening area and branch before a code is sent
        assertEquals("中国工商银行", (add.view(R.id.mBankTV) as TextView).text.toString())
        assertEquals(View.VISIBLE, add.view(R.id.mAreaLL).visibility)
        add.click(R.id.mSend)
        assertEquals("请选择开户地区", lastToast())
        assertNull(server.smsCode("13800002222"))

        add.type(R.id.mAccountNo, "6225880000000001")
        add.click(R.id.mSend)
        val code = server.smsCode("13800002222")!!
        add.type(R.id.mCode, code.substring(1))
        add.click(R.id.mConfirm)
        assertEquals("请输入6位的验证码", lastToast())
        add.type(R.id.mCode, if (code == "000000") "111111" else "000000")
        add.click(R.id.mConfirm)
        // the server refuses the code: the result page says why and the form stays open
        val result = nextStarted()!!.getBundleExtra("extra_key")!!
        assertEquals("1", result.getString("ADD_CARD_STATUS"))
        assertEquals("验证码错误", result.getString("ADD_CARD_MSG"))
        assertFalse(add.isFinishing)
        assertFalse(launch(CardBagActivity::class.java, Bundle()).texts().contains("0001"))
    }

    // PY12
    @Test
    fun cardsAreUnboundAndReorderedInTheWallet() {
        signIn(server.newAccount())
        addCard("6225880000000001")
        addCard("4367420000000003")
        val bag = launch(CardBagActivity::class.java, Bundle())
        assertTrue(bag.texts().indexOf("招商银行") < bag.texts().indexOf("中国建设银行"))

        // drag the first card below the second and save the order
        click((bag.view(R.id.mABC) as per.goweii.actionbarex.common.ActionBarCommon).rightTextView)
        assertEquals(CardBagSortActivity::class.java.name, nextScreen())
        val sort = launch(CardBagSortActivity::class.java, Bundle())
        val rv = sort.view(R.id.mRV) as RecyclerView
        drag(rv, rv.getChildAt(0), rv.getChildAt(1))
        click((sort.view(R.id.mABC) as per.goweii.actionbarex.common.ActionBarCommon).rightTextView)
        val reordered = launch(CardBagActivity::class.java, Bundle())
        assertTrue(reordered.texts().indexOf("中国建设银行") < reordered.texts().indexOf("招商银行"))

        // unbinding asks first, then the card leaves the wallet
        click(all(reordered.window.decorView, R.id.mUnbind)[0])
        val ask = dialogWith(R.id.mConfirm)!!
        assertTrue(texts(ask.window!!.decorView).contains("是否解绑该银行卡?"))
        click(ask.findViewById<View>(R.id.mConfirm)!!)
        val left = reordered.texts()
        assertFalse(left, left.contains("中国建设银行"))
        assertTrue(left.contains("招商银行"))
    }

    /** A long press on [from], moved past the middle of [to] and released, as a finger drags a row. */
    private fun drag(rv: RecyclerView, from: View, to: View) {
        val down = SystemClock.uptimeMillis()
        fun ev(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, from.width / 2f, y, 0)
        val start = from.top + from.height / 2f
        val end = to.top + to.height * 3 / 4f
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, start))
        idle(700)
        for (i in 1..10) {
            rv.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, start + (end - start) * i / 10))
            idle(16)
        }
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, end))
        idle(500)
    }
}

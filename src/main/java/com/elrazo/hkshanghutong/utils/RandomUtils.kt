package com.elrazo.hkshanghutong.utils

import java.security.SecureRandom

/**
 * 随机字符串
 */
object RandomUtils {

    private const val NUMBERS_AND_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

    private val random = SecureRandom()

    /**
     * length characters drawn from [0-9a-zA-Z]; used as the per-request 3DES key text.
     */
    fun getRandomNumbersAndLetters(length: Int): String {
        val sb = StringBuilder(length)
        for (i in 0 until length) {
            sb.append(NUMBERS_AND_LETTERS[random.nextInt(NUMBERS_AND_LETTERS.length)])
        }
        return sb.toString()
    }
}

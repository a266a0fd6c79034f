/*
 * Holds one order line: the codes plus actualCnt, a count kept as a nullable string.
 */
package com.elrazo.hkshanghutong.model.data.order

data class OrderDetail(
        /**
         * 子订单编码
         */
        val cartOrderCode: String?,
        /**
         * sku码
         */
        val productCode: String?,
        val actualCnt: String?
)

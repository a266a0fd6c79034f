/*
 * Holds user type, source and oemUid strings, and only oemUid is non-nullable.
 */
package com.elrazo.hkshanghutong.model.event

class ColumnsOemEvent : BaseEvent() {

    /**
     * 用户类型
     */
    var userType: String? = ""

    /**
     * 版本标识
     */
    var source: String? = ""


    var oemUid = ""

}

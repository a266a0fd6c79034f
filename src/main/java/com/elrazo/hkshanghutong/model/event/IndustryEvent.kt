/*
 * Carries six non-null string fields, from icode through customCode, each empty until assigned.
 */
package com.elrazo.hkshanghutong.model.event

class IndustryEvent: BaseEvent(){

    var icode: String = ""

    var mccType: String = ""

    var name: String = ""

    var id: String = ""

    var delFlag: String = ""

    var customCode: String = ""
}

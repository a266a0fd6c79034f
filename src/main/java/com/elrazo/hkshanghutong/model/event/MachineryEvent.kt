/*
 * Holds a current office code and a subordinate office name, both as strings.
 */
package com.elrazo.hkshanghutong.model.event

class MachineryEvent: BaseEvent(){

    /**
     * 当前办事处编号
     */
    var toOfficeCode = ""

    /**
     * 下级办事处名称
     */
    var sonOfficeName = ""


}

/*
 * Carries an address entry as strings: default starts at "0" and the rest start empty.
 */
package com.elrazo.hkshanghutong.model.event

class ModifyAddressEvent: BaseEvent(){

    var addID: String = ""

    var address: String = ""

    var default: String = "0"

    var linkNamePhone: String = ""

    var provinceCity: String = ""
}

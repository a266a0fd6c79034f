/*
 * Carries a province, city and district selection as three code-and-name string pairs, each empty
 * until a sender assigns it.
 */
package com.elrazo.hkshanghutong.model.event

class AddrAreaEvent:BaseEvent(){

    /**
     * 省代号
     */
    var provinceCode = ""

    /**
     * 省名
     */
    var provinceName = ""

    /**
     * 市代号
     */
    var cityCode = ""

    /**
     * 市名
     */
    var cityName = ""


    /**
     * 区代号
     */
    var countryCode = ""

    /**
     * 区名
     */
    var countryName = ""
}

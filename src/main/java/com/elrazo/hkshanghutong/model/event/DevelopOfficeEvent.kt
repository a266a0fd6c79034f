/*
 * Carries a total count and a search type, both stored as strings.
 */
package com.elrazo.hkshanghutong.model.event

class DevelopOfficeEvent : BaseEvent() {

    /**
     * 总条数
     */
    var totalCount = ""


    /**
     * 搜索类型
     */
    var searchType = ""

}

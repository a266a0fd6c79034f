/*
 * Holds one updateList flag, which stays false unless a sender sets it.
 */
package com.elrazo.hkshanghutong.model.event

class AddressListEvent:BaseEvent(){

    /**
     * 是否更新
     */
    var updateList = false

}

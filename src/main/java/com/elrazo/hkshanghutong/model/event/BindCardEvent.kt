/*
 * Adds no fields to BaseEvent, so only its type tells it apart.
 */
package com.elrazo.hkshanghutong.model.event

class BindCardEvent : BaseEvent() {

}

/*
 * Pairs a nullable integer icon value with a nullable name.
 */
package com.elrazo.hkshanghutong.model.data.servicemanage

class MerServiceManageBean(var iconImage: Int?, var name: String?)

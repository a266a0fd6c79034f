package com.elrazo.hkshanghutong.model.data.mine

import androidx.annotation.DrawableRes

/**
 * One entry of the customer-service menu: a drawable id and its label.
 */
data class ServicerCenterBean(
        @DrawableRes val icon: Int,
        val title: String
)

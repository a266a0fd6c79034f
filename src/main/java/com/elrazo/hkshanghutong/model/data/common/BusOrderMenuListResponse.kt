/*
 * Describes an order menu list reply, where BaseResponse carries a PageBusOrderListInfo holding a
 * code, a message, the menu items and a stock menu flag. Each menu item is Parcelable, so it can
 * be passed through a Parcel. The Parcel constructor and writeToParcel must handle the eleven
 * fields in the same order: ten strings, then the loadImg int.
 */
package com.elrazo.hkshanghutong.model.data.common

import android.os.Parcel
import android.os.Parcelable

import com.elrazo.hkshanghutong.model.data.base.BaseResponse

class BusOrderMenuListResponse : BaseResponse<BusOrderMenuListResponse.PageBusOrderListInfo>() {
    data class PageBusOrderListInfo(
        val code: String?,
        val msg: String?,
        val orderMenuList: List<PageBusOrderItemInfo>,
        val stockMenuFlag: String?
    )

    data class PageBusOrderItemInfo(
        val uid: String?,
        val menuImg: String?,
        val busFlag: String?,
        val clientType: String?,
        val busCode: String?,
        val shareFlag: String?,
        val orderMenuName: String?,
        val menuName: String?,
        val sort: String?,
        val buttonUrl: String?,
        var loadImg: Int
    ) : Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them, so changing one side
         * without the other shifts every later value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(menuImg)
            parcel.writeString(busFlag)
            parcel.writeString(clientType)
            parcel.writeString(busCode)
            parcel.writeString(shareFlag)
            parcel.writeString(orderMenuName)
            parcel.writeString(menuName)
            parcel.writeString(sort)
            parcel.writeString(buttonUrl)
            parcel.writeInt(loadImg)
        }

        /**
         * Returns zero, so no special contents such as file descriptors are flagged.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's Parcelable mechanism can find it, and createFromParcel hands
         * the Parcel to the constructor above.
         */
        companion object CREATOR : Parcelable.Creator<PageBusOrderItemInfo> {
            override fun createFromParcel(parcel: Parcel): PageBusOrderItemInfo {
                return PageBusOrderItemInfo(parcel)
            }

            /**
             * Returns an array of nulls of the given size, which the caller fills.
             */
            override fun newArray(size: Int): Array<PageBusOrderItemInfo?> {
                return arrayOfNulls(size)
            }
        }


    }
}

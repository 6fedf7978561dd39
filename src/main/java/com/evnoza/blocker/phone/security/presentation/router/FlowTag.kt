/*
 * Parcelable string key naming a navigation flow. Data-class equality on tag lets it serve as a
 * map key.
 */
package com.evnoza.blocker.phone.security.presentation.router

import android.os.Parcel
import android.os.Parcelable

data class FlowTag(val tag: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowTag> {
        override fun createFromParcel(parcel: Parcel): FlowTag {
            // Reads back the single string that writeToParcel wrote; !! throws if that string was
            // null.
            return FlowTag(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlowTag?> {
            return arrayOfNulls(size)
        }
    }
}

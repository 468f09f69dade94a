/*
 * Holds a sort choice as a string key plus an integer order. It can be passed between components
 * as a Parcelable or written out as a JSON object with "key" and "order" fields. The static
 * CREATOR rebuilds it by reading the string and then the int, the same order that writeToParcel
 * uses.
 */
package dev.android.player.framework.storage.sort.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

class SortStatus(@JvmField var key: String, @JvmField var order: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val `sb` = StringBuilder()
        `sb`.append("SortStatus(key='")
        `sb`.append(key)
        `sb`.append("', order=")
        `sb`.append(order)
        return `sb`.append(')').toString()
    }

    /**
     * A JSONException from put is printed, not thrown. The object is returned with whatever fields
     * were already set.
     */
    fun toJson(): JSONObject {
        val `jo` = JSONObject()
        try {
            `jo`.put("key", key)
            `jo`.put("order", order)
        } catch (e: JSONException) {
            `e`.printStackTrace()
        }
        return `jo`
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(key)
        parcel.writeInt(order)
    }

    class Creator() : Parcelable.Creator<SortStatus> {
        override fun createFromParcel(`in`: Parcel): SortStatus {
            return SortStatus(`in`.readString()!!, `in`.readInt())
        }

        override fun newArray(i: Int): Array<SortStatus?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortStatus> = Creator()
    }
}

/*
 * Theme groups a category and a code with two optional lists of Background entries. It parcels the
 * category with writeValue, then the code, then each list. Each list is written as a presence
 * flag, a count, and each element's fields inline. The Parcel constructor reads everything back in
 * that same order.
 */
package musicplayer.playmusic.audioplayer.themes.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import category.Category
import java.util.ArrayList

@Keep
data class Theme(
        val category: Category,
        val code: String,
        var backgrounds: List<Background>? = null,
        var colors: List<Background>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(parcel)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each list reads a flag: 0 gives null; otherwise it reads a count and then that many
     * Backgrounds through Background(parcel). This mirrors writeToParcel calling each element's
     * writeToParcel directly, with no class name written. code is non-null when written, so the !!
     * holds for parcels produced here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Theme::class.java.classLoader) as Category,
            parcel.readString()!!,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Background>(size).apply {
                    repeat(size) {
                        add(Background(parcel))
                    }
                }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Background>(size).apply {
                    repeat(size) {
                        add(Background(parcel))
                    }
                }
            } else null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(category)
        parcel.writeString(code)
        // Inside apply, this is the nullable list itself, so a null list writes only the 0 flag.
        backgrounds.apply {
            if (this == null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        colors.apply {
            if (this == null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(this.size)
                this.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }
    /**
     * The codes "all" and "color" mark the two special themes that ThemeList's getters filter on.
     */
    fun isAllCategory()=code=="all"


    fun isColorCategory()=code=="color"

    /**
     * All four fields take part here, but list equality compares Background elements by id only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Theme) return false

        if (category != other.category) return false
        if (code != other.code) return false
        if (backgrounds != other.backgrounds) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (backgrounds?.hashCode() ?: 0)
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }



}

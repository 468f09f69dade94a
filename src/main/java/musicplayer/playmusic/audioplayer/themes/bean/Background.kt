/*
 * Background describes one selectable theme background. Its id prefix marks it as a color, local,
 * custom-entry or member item. Color items can render their color strings into a bitmap the size
 * of the screen. Equality and hashing depend only on id. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package musicplayer.playmusic.audioplayer.themes.bean

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Background(
    var id: String? = null,
    var direction: Int = LEFT_TOP_TO_RIGHT_BOTTOM,
    var themeIndex: Int? = null,
    var colors: List<String>? = null,
    var listUrl: String? = null,
    var bgUrl: String? = null, var isSelected: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Background> {
        override fun createFromParcel(parcel: Parcel): Background {
            return Background(parcel)
        }

        override fun newArray(size: Int): Array<Background?> {
            return arrayOfNulls(size)
        }

        const val LEFT_TOP_TO_RIGHT_BOTTOM = 0x00
        const val RIGHT_BOTTOM_LEFT_TOP = 0x01
        const val LEFT_2_RIGHT = 0x02
    }

    /**
     * Reads fields in writeToParcel's order. For themeIndex, a 0 flag yields null without reading
     * another int, and any other flag reads the next int as the value. A nonzero last int becomes
     * isSelected = true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Only id is compared, so two entries with the same id but different colors or URLs are equal,
     * and two entries with null ids are also equal; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is Background && other.id == id
    }

    fun isColorBg(): Boolean {
        return id?.startsWith("color") == true
    }

    /**
     * The gradient always runs top-left to bottom-right, and direction is not consulted. If
     * building the bitmap throws, for example because a color string cannot be parsed, a blank
     * ARGB_8888 bitmap of the same display size is returned instead.
     */
    fun getBitmapByColor(context: Context): Bitmap {
        return try {
            drawableToBitmap(
                GradientDrawable(GradientDrawable.Orientation.TL_BR, convertStringColorsToIntArray(colors)),
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Bitmap.createBitmap(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    /**
     * A null list gives a null array. An unparseable entry makes Color.parseColor throw, and
     * getBitmapByColor catches that.
     */
    private fun convertStringColorsToIntArray(stringColors: List<String>?): IntArray? {
        return stringColors?.map { Color.parseColor(it) }?.toIntArray()
    }

    private fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A drawable's bounds start empty, so without this call nothing would be drawn onto the
        // bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun isDefault(): Boolean {
        return id == "color-1"
    }

    fun isColorPureBg(): Boolean {
        // True whenever colors has at least one entry, whatever the id is.
        return colors.isNullOrEmpty().not()
    }

    fun isCustom(): Boolean {
        return id == "n-local"
    }

    fun isMember(): Boolean {
        return id?.startsWith("y-") == true
    }

    fun isCustomEnter() = id == "n-custom"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(direction)
        // presence flag, followed by the value when set
        parcel.writeInt(if (themeIndex == null) 0 else 1)
        themeIndex?.let { parcel.writeInt(it) }
        parcel.writeStringList(colors)
        parcel.writeString(listUrl)
        parcel.writeString(bgUrl)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return id?.hashCode() ?: 0
    }
}

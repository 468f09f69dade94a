/*
 * ThemeList holds the whole theme set and flattens it into lists and counts of Background entries,
 * chosen by each theme's code. Every getter rebuilds its result on each access, walking themes in
 * order. Most getters drop entries whose id is "n-custom". Parceling writes a theme count and then
 * each Theme inline; the Parcel constructor reads them back the same way.
 */
package musicplayer.playmusic.audioplayer.themes.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ThemeList(var themes: List<Theme> = emptyList()) : Parcelable {


    companion object CREATOR : Parcelable.Creator<ThemeList> {
        override fun createFromParcel(parcel: Parcel): ThemeList {
            return ThemeList(parcel)
        }

        override fun newArray(size: Int): Array<ThemeList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the count, then that many Themes straight from the parcel, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(arrayListOf<Theme>().apply {
        this.addAll(parcel.run {
            val size = readInt()
            List(size) { Theme(parcel) }
        }) })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        themes.apply {
            parcel.writeInt(this.size)
            this.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }


    /**
     * Takes backgrounds from "all" themes only, skipping "n-custom" entries; those themes' colors
     * lists are ignored.
     */
    val allCategoryBgs: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                if (theme.isAllCategory()) {
                    theme.backgrounds?.forEach {
                        if (!it.isCustomEnter()) {
                            bgs.add(it)
                        }
                    }
                }
            }
            return bgs
        }


    /**
     * Takes only the colors lists of "color" themes; their backgrounds are ignored.
     */
    val colorCategoryBgs: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                if (theme.isColorCategory()) {
                    bgs.addAll(theme.colors ?: listOf())
                }
            }
            return bgs
        }
    /**
     * Takes backgrounds from every theme that is neither "all" nor "color". The size check skips
     * null and empty lists.
     */
    val picCategoryBgs: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                if (!theme.isAllCategory() && !theme.isColorCategory()) {
                    if ((theme.backgrounds?.size ?: 0) > 0) {
                        bgs.addAll(theme.backgrounds ?: listOf())
                    }
                }
            }
            return bgs
        }


    /**
     * Keeps theme order: for themes [color with 3 colors, all with 5 backgrounds including one
     * "n-custom"], the result is the 3 colors followed by 4 backgrounds.
     */
    val all1: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                if (theme.isAllCategory()) {
                    if ((theme.backgrounds?.size ?: 0) > 0) {
                        theme.backgrounds?.forEach {
                            if (!it.isCustomEnter()) {
                                bgs.add(it)
                            }
                        }
                    }
                }
                if (theme.isColorCategory()) {
                    bgs.addAll(theme.colors ?: listOf())
                }
            }
            return bgs
        }

    /**
     * From "all" themes, only the "n-local" entry is kept. "color" themes add their colors, and
     * every other theme adds all its backgrounds, with no "n-custom" filter.
     */
    val all2: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                if (theme.isAllCategory()){
                    theme.backgrounds?.forEach {
                        if (it.isCustom()){
                            bgs.add(it)
                        }
                    }

                }else if(theme.isColorCategory()){
                    bgs.addAll(theme.colors ?: listOf())
                }else{
                    bgs.addAll(theme.backgrounds ?: listOf())
                }
            }
            return bgs
        }

    /**
     * Counts across every theme: backgrounds minus "n-custom" entries, plus colors. This always
     * equals allBg.size.
     */
    val bgSize: Int
        get() {
            var bgLengths = 0
            themes.forEach { theme ->
                theme.apply {
                    backgrounds?.forEach {
                        if (!it.isCustomEnter()) {
                            bgLengths++
                        }
                    }
                    bgLengths += colors?.size ?: 0
                }
            }
            return bgLengths
        }



    /**
     * Same counting rule as bgSize, but only over "all" and "color" themes.
     */
    val bgSizeSingle: Int
    get() {
        var bgLengths = 0
        themes.forEach { theme ->
            theme.apply {
                if (theme.isColorCategory() || theme.isAllCategory()) {
                    backgrounds?.forEach {
                        if (!it.isCustomEnter()) {
                            bgLengths++
                        }
                    }
                    bgLengths += colors?.size ?: 0
                }
            }
        }
        return bgLengths
    }


    /**
     * Per theme, colors come first and then backgrounds without "n-custom" entries.
     */
    val allBg: List<Background>
        get() {
            val bgs = mutableListOf<Background>()
            themes.forEachIndexed { index, theme ->
                bgs.addAll(theme.colors ?: listOf())
                theme.backgrounds?.forEach {
                    if (!it.isCustomEnter()) {
                        bgs.add(it)
                    }
                }
            }
            return bgs
        }

}

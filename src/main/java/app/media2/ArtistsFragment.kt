package app.media2

/** A value given as a list of keyframes: [getItems] are the keyframes, [isEmptyOrSingle] says whether it never changes. */
interface ArtistsFragment {
    fun getItems(): List<*>

    fun isEmptyOrSingle(): Boolean
}

package app.recycler

import musicplayer.musicapp.playmusic.mp3player.R

/** Styleable arrays read by the recycler views' constructors. */
object RecyclerStyles {
    /** SupportMaxHeightRecyclerview's maximum height (index 0). */
    @JvmField
    val supportMaxHeightRecyclerview: IntArray = R.styleable.MaxHeightRecyclerView

    /** SupportMaxHeightNestedScrollView's maximum height (index 0): the same attribute. */
    @JvmField
    val supportMaxHeightNestedScrollView: IntArray = R.styleable.MaxHeightRecyclerView
}

/*
 * Builds a shimmer loading screen from ViewShimmerLoadingBinding: a three-column RecyclerView with
 * horizontal padding and item spacing, plus an end margin and extra spacing on tablets. The inner
 * ShapeAdapter shows three featured placeholders whose thumbnails are circular or rounded. Both
 * shape models are created lazily once per view and shared by every adapter built from that view.
 */
package app.loading2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaUtils
import app.prefs.ScreenUtils
import app.recycler.SpacingDecorations
import app.sort.dialog.LazyInitializer
import app.ui.ServiceFactory
import com.google.android.material.shape.ShapeAppearanceModel
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecommendFeaturedViewLoadingBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding
import strings.StringDecoder

class ShimmerLoadingView(context: Context) : FrameLayout(context, null) {

    class ShapeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * This class is inner so its holders can read the outer view's shape models. The circular flag
     * is fixed per adapter, so every holder it creates gets the same shape.
     */
    inner class ShapeAdapter(val circular: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 3
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemRecommendFeaturedViewLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val thumbnail = binding.thumbnail
            if (circular) {
                thumbnail.setShapeAppearanceModel(circleShapeAppearance)
            } else {
                thumbnail.setShapeAppearanceModel(roundedShapeAppearance)
            }
            // onBindViewHolder is empty, so the shape set at creation is the only styling a
            // thumbnail receives.
            return ShapeViewHolder(binding.root.apply {
                StringDecoder.decode("", "")
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    val binding: ViewShimmerLoadingBinding
    /**
     * Each lazy initializer runs once, on the first read of its getter below, which happens when a
     * ShapeAdapter creates its first holder of that shape.
     */
    private val circleShape = lazy(ServiceFactory(8))
    private val roundedShape = lazy(LazyInitializer(this@ShimmerLoadingView, 11))

    /**
     * The lazy value is cast here, so an initializer that yields anything other than a
     * ShapeAppearanceModel throws ClassCastException.
     */
    private val circleShapeAppearance: ShapeAppearanceModel get() = circleShape.value as ShapeAppearanceModel

    private val roundedShapeAppearance: ShapeAppearanceModel get() = roundedShape.value as ShapeAppearanceModel


    init {
        StringDecoder.decode("", "")
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = ViewShimmerLoadingBinding.inflate(inflater, this, true)

        val recyclerView = binding.recyclerView

        // Three-column grid
        val layoutManager = GridLayoutManager(context, 3)

        // Adjust spacing for tablet if needed
        if (ScreenUtils.isTablet(context)) {
            StringDecoder.decode("", "")
            // On tablets, the recycler must already have layout params of type MarginLayoutParams.
            // Null params throw NullPointerException, and another type throws ClassCastException.
            val layoutParams =
                (recyclerView.getLayoutParams() ?: throw NullPointerException(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )) as ViewGroup.MarginLayoutParams
            layoutParams.marginEnd = MediaUtils.getViewDimenPx(R.dimen.dimen16, this)
            // Reassigning the params makes the new end margin apply on the next layout pass.
            recyclerView.setLayoutParams(layoutParams)

            findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                SpacingDecorations.SpacingItemDecoration(
                    MediaUtils.getViewDimenPx(R.dimen.dimen10, this),
                    MediaUtils.getViewDimenPx(R.dimen.dimen14, this),
                    false,
                    false
                )
            )
        }

        // Set horizontal padding and keep the original top and bottom padding
        StringDecoder.decode("", "")
        // Only start and end padding change; top and bottom keep the values from the layout.
        val newPaddingStart: Int = MediaUtils.getViewDimenPx(R.dimen.dimen10, this)
        val newPaddingEnd: Int = MediaUtils.getViewDimenPx(R.dimen.dimen10, this)
        recyclerView.setPadding(
            newPaddingStart,
            recyclerView.paddingTop,
            newPaddingEnd,
            recyclerView.paddingBottom
        )

        recyclerView.setLayoutManager(layoutManager)

        // Add spacing between items
        SpacingDecorations.addSpacing(MediaUtils.getViewDimenPx(R.dimen.dimen6, this), recyclerView)
    }
}

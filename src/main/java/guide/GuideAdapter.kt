/*
 * Shows a list of guide pages, each a text string and an image resource, and sizes each page's
 * margins from the screen's aspect ratio. onCreateViewHolder inflates the binding and builds the
 * holder, whose init sets the margins; onBindViewHolder only fills the text and image from the
 * pair at that position.
 */
package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaUtils
import app.prefs.ScreenUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.AdapterGuideBinding

class GuideAdapter(val items: List<Pair<String, Int>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: GuideViewHolder = holder as GuideViewHolder
        val item: Pair<String, Int> = items[position]
        viewHolder.binding.textView.setText(items[position].first)
        viewHolder.binding.imageView.setImageResource(items[position].second)
    }

    inner class GuideViewHolder(val binding: AdapterGuideBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Margins are set here rather than in onBindViewHolder, so they are computed once per
         * created holder and kept when it is rebound.
         */
        init {
            try {
                val displayWidth: Int = binding.root.getContext().getResources().getDisplayMetrics().widthPixels
                val displayHeight: Int = binding.root.getContext().getResources().getDisplayMetrics().heightPixels
                // Height divided by width: a 1080x2340 portrait screen gives about 2.17, while a
                // landscape screen gives less than 1 and takes the first branch.
                val ratio: Float = displayHeight * 1f / displayWidth
                val defPadding: Int = MediaUtils.getDimenPx(binding.root.getContext(), R.dimen._20dp)
                var textTopMargin: Int
                var imageSide: Int
                // Margins depend on the screen's aspect ratio
                if (ratio <= 1.2) {
                    textTopMargin = (displayHeight * 0.06).toInt()
                    // The two flattest ratios size the image's side margins from the screen width,
                    // 27% or 20% of it, instead of from a fixed dimension.
                    imageSide =
                        (ScreenUtils.getScreenWidth(binding.root.getContext()) * 0.27f).toInt()
                } else if (ratio <= 1.4) {
                    textTopMargin = (displayHeight * 0.06).toInt()
                    imageSide =
                        (ScreenUtils.getScreenWidth(binding.root.getContext()) * 0.2f).toInt()
                } else if (ratio <= 1.67) {
                    textTopMargin = (displayHeight * 0.07).toInt()
                    imageSide = MediaUtils.getDimenPx(binding.root.getContext(), R.dimen._36dp)
                } else if (ratio <= 1.8) {
                    textTopMargin = (displayHeight * 0.09).toInt()
                    imageSide = MediaUtils.getDimenPx(binding.root.getContext(), R.dimen._27dp)
                } else {
                    textTopMargin = (displayHeight * 0.14).toInt()
                    imageSide = MediaUtils.getDimenPx(binding.root.getContext(), R.dimen._20dp)
                }

                // The cast needs the views' parent to be a ConstraintLayout; otherwise the
                // ClassCastException is caught below and the views keep the margins from their
                // layout.
                val params: ViewGroup.MarginLayoutParams =
                    binding.textView.getLayoutParams() as ConstraintLayout.LayoutParams
                // The text gets equal left and right margins of _20dp and no bottom margin.
                params.setMargins(
                    defPadding,
                    textTopMargin,
                    defPadding,
                    0
                )
                binding.textView.setLayoutParams(params)

                var paramsImage: ViewGroup.MarginLayoutParams =
                    binding.imageView.getLayoutParams() as ConstraintLayout.LayoutParams
                paramsImage.setMargins(imageSide, 0, imageSide, 0)
                binding.imageView.setLayoutParams(paramsImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

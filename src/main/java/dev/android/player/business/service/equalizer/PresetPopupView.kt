/*
 * Shows the equalizer preset names as a vertical list inside a padded LinearLayout for the
 * equalizer screen's popup. The adapter shows each name from R.array.preset_names and makes its
 * divider visible only on the row whose index was read from the activity's preferences at
 * construction, so the marked row stays the same while the view lives. A click passes the row's
 * position to the listener set with setOnItemClickListener; with no listener set, a click does
 * nothing.
 */
package dev.android.player.business.service.equalizer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.android.player.business.service.databinding.ItemEqualizerReverbBinding
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder

/** The preset list in EqualizerActivity's popup (the names of R.array.preset_names); the chosen one is marked. */
class PresetPopupView(activity: EqualizerActivity) : LinearLayout(activity, null) {

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    private val presets: Array<String> = context.resources.getStringArray(R.array.preset_names)
    /**
     * Read once when the view is built; 0 marks the first preset when nothing is stored.
     */
    private val selectedIndex = activity.settings.prefs.getInt(StringDecoder.decode("", ""), 0)
    private var listener: OnItemClickListener? = null

    init {
        // Eight density-independent pixels in pixels: at a density of 2.0 this is 16 px on each
        // side.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = PresetAdapter()
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetViewHolder>() {
        override fun getItemCount() = presets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder =
            PresetViewHolder(ItemEqualizerReverbBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.binding.label.text = presets[position]
            holder.binding.divider.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            // The position is read when the click happens, not at bind time; it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
        }
    }

    class PresetViewHolder(val binding: ItemEqualizerReverbBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Vertical list of equalizer preset names filled from a string array resource, with one row
 * highlighted according to an index read from preferences. The view holds a RecyclerView whose
 * adapter binds each name, shows a divider and a themed text color on the selected row, and sets a
 * plain color on the others. Each row's click is handled by an EqualizerBandClickListener built
 * from this view and the row position.
 */
package dev.android.player.business.service.equalizer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import com.google.android.play.core.appupdate.d_2
import dev.android.player.business.service.R
import dev.android.player.business.service.databinding.ItemEqualizerReverbBinding
import equalizer.EqualizerBandClickListener
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import presets.PrefsProvider
import strings.StringDecoder
import app.bootstrap.CallbackHelper as ThemeUtils
import app.util2.MixedUtils

class PresetListView(activity: EqualizerActivityV2) :
    LinearLayout(activity, null) {

    /**
     * Preset names in display order; row positions in the adapter index into this list.
     */
    private val presets = ArrayList<String>()

    /**
     * Read once when the view is created, so every rebind compares against this same value; 0 is
     * used when nothing is stored.
     */
    private val selectedIndex = PrefsProvider.getPrefs(context).preferences.getInt(
        StringDecoder.decode("", ""),
        0
    )
    var listener: OnItemClickListener? = null

    /**
     * Held as a Lazy so the adapter is created on first access in init.
     */
    private val adapterLazy = lazy {
        PresetAdapter()
    }
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }


    private val adapter: PresetAdapter
        get() = adapterLazy.value

    init {
        // Cleared before filling so the list holds only the resource entries.
        presets.clear()
        val presetsArray = context.resources.getStringArray(R.array.equalizer_preset_array)
        presets.addAll(MixedUtils.asList(presetsArray))
        val padding8px = d_2.r(8)
        setPadding(padding8px, padding8px, padding8px, padding8px)

        val recyclerView = RecyclerView(activity)
        // Vertical, not reversed, so row 0 is the first entry of the resource array.
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        addView(
            recyclerView, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    inner class PresetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = presets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemEqualizerReverbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as PresetViewHolder) {
                with(binding) {
                    label.text = presets[position]
                    // A row is highlighted only when its position equals the stored index; if the
                    // index is outside the list, no row is highlighted.
                    val isSelected = position == selectedIndex
                    divider.visibility = if (isSelected) View.VISIBLE else View.GONE
                    if (isSelected) {
                        // The selected color is resolved from a theme attribute against the saved
                        // background, while other rows use a fixed color resource.
                        label.setTextColor(
                            ThemeUtils.applyThemeAttribute(
                                ThemeManager.getSavedBackground(),
                                AppContextHolder.context.resources.newTheme(), true,
                                R.attr.textColorPrimaryChangeAlpha, true
                            ).data
                        )
                    } else {
                        label.setTextColor(
                            holder.itemView.context.getColor(
                                R.color.white_color80
                            )
                        )
                    }
                }
                // A new click listener is set on every bind, so a recycled row reports its current
                // position and not an old one.
                itemView.setOnClickListener(EqualizerBandClickListener(this@PresetListView, position))
            }
        }
    }

    inner class PresetViewHolder(val binding: ItemEqualizerReverbBinding) : RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows each equalizer preset as a tappable item in a row and keeps one item marked selected. The
 * constructor builds one item per key from EqualizerPreset.getSortedKeys and tags each item view
 * with its key. Tapping an item or calling setSelected goes through selectPreset, which moves the
 * selected flag by looking up the tag, then posts a runnable that scrolls the chosen item into
 * view. The click listener is told only after the selection has changed.
 */
package dev.android.player.business.service.equalizer

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import dev.android.player.business.equalizer.EqualizerPreset
import dev.android.player.business.service.R
import dev.android.player.business.service.databinding.ItemEqualizerViewBinding
import dev.android.player.business.service.databinding.ViewEqualizerPresetViewBinding

/** View listing the equalizer presets as selectable items. */
class EqualizerPresetView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val binding: ViewEqualizerPresetViewBinding
    var selectedView: View? = null
    var itemClickListener: OnItemClickListener? = null
    private var selectedKey: String? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_equalizer_preset_view, this)
        binding = ViewEqualizerPresetViewBinding.bind(this)

        val presets = EqualizerPreset.getSortedKeys()

        val itemParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        presets.forEach { key ->
            val layout = binding.presetLayout
            val itemBinding = ItemEqualizerViewBinding.inflate(LayoutInflater.from(context))
            val root = itemBinding.root

            val presetName = EqualizerPreset.getName(context, key)
            itemBinding.textView.text = presetName

            // The click handler and the findViewWithTag lookup in selectPreset both depend on this
            // tag, so it must be the exact key string.
            root.tag = key
            root.setOnClickListener { clickedView ->
                val keyValue = clickedView.tag as String
                selectPreset(keyValue, true)

                itemClickListener?.onItemClick(keyValue)
            }

            layout.addView(root, itemParam)
        }
    }

    fun setSelected(key: String) {
        selectPreset(key, false)
    }

    fun selectPreset(key: String, isAnimate: Boolean) {
        // Only a changed key moves the selected flag; a repeated key still updates selectedKey and
        // posts a fresh scroll.
        if (!TextUtils.equals(selectedKey, key)) {
            selectedView?.isSelected = false

            val view = binding.presetLayout.findViewWithTag<View>(key)
            selectedView = view
            selectedView?.isSelected = true

        }

        selectedKey = key
        // Posting runs the scroll after the current layout pass, so newly added items already have
        // their positions.
        post(PresetSelectRunnable(selectedView, isAnimate))
    }

    inner class PresetSelectRunnable(
        private val targetView: View?,
        private val isAnimate: Boolean
    ) : Runnable {
        override fun run() {
            // An exception from the scroll is swallowed and leaves the selection as set.
            runCatching {
                binding.presetLayout.scrollToView(targetView, isAnimate)
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(key: String)
    }
}

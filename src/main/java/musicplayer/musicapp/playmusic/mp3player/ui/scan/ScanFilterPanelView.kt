/*
 * Builds a vertical panel of two groups of checkable options: duration thresholds (optionTwo for
 * 30000, optionFour for 60000) and size thresholds (optionThree for 51200, optionOne for 102400).
 * On creation it inflates the layout, sets the option labels, wires click listeners to each
 * CheckedTextView and pre-checks the options matching the CacheConfig from CacheConfigLoader.
 * getProperties turns the checked state back into a CacheConfig, with -1 for an unchecked group.
 * The companion clearChecked lets a click leave only one option checked within a layout.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.scan

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import app.battery.ActionClickListener
import app.mediacache.CacheConfig
import app.mediacache.CacheConfigLoader
import app.menu.ArtistMenuClickListener
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewScanFilterPanelBinding
import strings.StringDecoder
import java.util.Locale

@SuppressLint("")
class ScanFilterPanelView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val binding: ViewScanFilterPanelBinding

    init {
        orientation = VERTICAL
        // Horizontal padding comes from d_2.r(20) on both sides, with no vertical padding.
        setPadding(d_2.r(20), 0, d_2.r(20), 0)

        // 使用LayoutInflater将布局文件填充到当前LinearLayout中
        LayoutInflater.from(getContext()).inflate(R.layout.view_scan_filter_panel, this)

        binding = ViewScanFilterPanelBinding.bind(this)

        // Each label formats its number with a decoded pattern in Locale.ENGLISH so the digits
        // never change with the device locale; only the duration labels get the localized seconds
        // suffix.
        binding.optionTwo.text = String.format(
            Locale.ENGLISH, StringDecoder.decode("", ""), 30
        ) + " " + context.getString(R.string.common_second)
        binding.optionFour.text = String.format(
            Locale.ENGLISH, StringDecoder.decode("", ""), 60
        ) + " " + context.getString(R.string.common_second)
        binding.optionThree.text = String.format(
            Locale.ENGLISH, StringDecoder.decode("", ""), 50
        )
        binding.optionOne.text = String.format(
            Locale.ENGLISH, StringDecoder.decode("", ""), 100
        )

        val groupOne = binding.groupOne
        for (i in 0 until groupOne.childCount) {
            val view = groupOne.getChildAt(i)
            if (view is CheckedTextView) {
                // Each CheckedTextView in groupOne gets an ArtistMenuClickListener holding the
                // view and this panel; other children are skipped.
                view.setOnClickListener(ArtistMenuClickListener(view, this))
            }
        }
        val groupTwo = binding.groupTwo
        for (i in 0 until groupTwo.childCount) {
            val view = groupTwo.getChildAt(i)
            if (view is CheckedTextView) {
                // groupTwo children get an ActionClickListener instead, built the same way.
                view.setOnClickListener(ActionClickListener(view, this))
            }
        }

        val config = CacheConfigLoader.loadConfig(context)
        val low = config.size
        val duration = config.duration

        // Only the durations 30000 and 60000 select an option; -1 and every other value, whether
        // the size is positive or not, land in the branch that unchecks both.
        val action = when (duration) {
            -1L -> -1
            30000L -> 1
            60000L -> 2
            else -> if (low > 0L) 3 else -1
        }

        when (action) {
            1 -> {
                binding.optionTwo.isChecked = true
            }

            2 -> {
                binding.optionFour.isChecked = true
            }

            else -> {
                binding.optionTwo.isChecked = false
                binding.optionFour.isChecked = false

            }
        }

        // Same mapping for size: 51200 checks optionThree, 102400 checks optionOne, and anything
        // else, including -1, leaves both unchecked.
        val action1 = when (low) {
            //不限
            -1L -> -1
            51200L -> 1
            102400L -> 2
            else -> if (low > 0L) 3 else -1
        }
        when (action1) {
            1 -> {
                binding.optionThree.isChecked = true
            }

            2 -> {
                binding.optionOne.isChecked = true
            }

            else -> {
                binding.optionThree.isChecked = false
                binding.optionOne.isChecked = false
            }
        }
    }


    companion object Clear {
        /**
         * Unchecks every CheckedTextView child of layout except view itself, whose state is left
         * as it is; children of other types are ignored.
         */
        fun clearChecked(view: CheckedTextView, layout: ViewGroup) {
            for (childView in layout.children) {
                if (childView is CheckedTextView && childView != view) {
                    childView.isChecked = false
                }
            }
        }
    }

    /**
     * Inverse of the init mapping; if both options of a group were checked, the first in each when
     * wins, so optionThree plus optionFour gives CacheConfig(51200, 60000).
     */
    fun getProperties(): CacheConfig {
        val size = when {
            binding.optionThree.isChecked -> 51200L
            binding.optionOne.isChecked -> 102400L
            else -> -1L
        }

        val duration = when {
            binding.optionTwo.isChecked -> 30000L
            binding.optionFour.isChecked -> 60000L
            else -> -1L
        }

        return CacheConfig(size, duration)
    }

}

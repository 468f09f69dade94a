/*
 * Shows a bottom sheet that greets the user by time of day and previews the day's recommended
 * songs. `onViewCreated` reads a song list and a position from the arguments, fills two cover
 * cards, and picks a title, label and icon by hour bucket. It then records the date shown and
 * wires the click listeners, including `ClickHandler` kind 0, which sets `confirmed`.
 * `onDestroyView` reads `confirmed`, `skipped` and the icon's selected state to choose which prefs
 * to write. If the sheet was neither confirmed nor skipped, it counts the dismissal at most once
 * per date. `LineCountListener` shrinks the title after the first layout if the title wraps.
 */
package app.dispatch3

import analytics.EventTracker as EventLogger
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.AppContextHolder
import app.click.ClickDispatcher
import app.click.LambdaDispatcher
import app.helpers.TaggedCallback
import app.media.MediaUtils
import app.prefs.AppPreferences
import app.prefs.setOutlineWithOptionalFloats
import app.util2.MixedUtils
import dorvelio.AppPrefs
import dorvelio.DorveLioUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.framework.data.model.Song
import app.device.DeviceUtils
import app.image2.ImageOptions
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDailyRecommendGuideBinding
import musicplayer.musicapp.playmusic.mp3player.view.GradientStrokeView
import strings.StringDecoder
import app.fileutil.buildIconText

class DailyRecommendGuideDialog : BindingBottomSheet() {

    /**
     * Non-null from `createContentView` until the end of `onDestroyView`. Every `binding!!` here
     * relies on that window.
     */
    var binding: DialogDailyRecommendGuideBinding? = null

    var confirmed: Boolean = false

    /**
     * Read together with `confirmed` in `onDestroyView`. If either is true, no dismissal is
     * counted and the closing event is not logged.
     */
    var skipped: Boolean = false

    /**
     * Lazy, so the hour is read once. `getGreeting` and `onViewCreated` then agree even if the
     * sheet stays open past an hour boundary.
     */
    private val hourOfDay: Int by lazy { ActionInvoker(this, 0)() as Int }

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Touches outside the sheet do not close it.
        dialog?.setCanceledOnTouchOutside(false)
        val inflate = DialogDailyRecommendGuideBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override fun insetsView(): View {
            return binding!!.container
        }

    override fun getLayoutType(): Int {
            return 1
        }

    fun getGreeting(): String {
        // Buckets are 6–12, 13–17 and 18–23. Every other value, including 0–5, takes the else
        // branch. For example, hour 12 gives the first string and hour 13 gives the second.
        return when (hourOfDay) {
            in 6..12 -> StringDecoder.decode("", "")
            in 13..17 -> StringDecoder.decode("", "")
            in 18..23 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is checked first, so a selected icon wins over `confirmed`. It saves today's date
        // through `saveText` and resets the counter to 0.
        if (binding!!.icon.isSelected) {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppPrefs.saveText(DorveLioUtils.getCurrentDate())
            AppPrefs.saveCounter(0)
        } else if (!confirmed && !skipped) {
            val currentDate = DorveLioUtils.getCurrentDate()
            val key = AppPrefs.VERSION_KEY
            val prefs = AppPreferences.prefs
            // Example: after two dismissals on the same date, the counter rises by only 1, because
            // the second time the stored date already equals `currentDate`.
            val string = prefs.getString(key, "") as String
            // Count one more dismissal at most once per day
            if (string != currentDate) {
                AppPrefs.saveCounter(AppPrefs.readCounter() + 1)
                val edit = prefs.edit()
                edit.putString(key, currentDate)
                edit.apply()
            }
        }
        // This check is separate from the branches above, so with the icon selected but not
        // confirmed, both events are logged.
        if (!(confirmed || skipped)) {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // Cleared last, after every use above. `LineCountListener` checks for this null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent(TaggedCallback.combineStrings("", "", StringDecoder.decode("", ""), "", ""), getGreeting())
        heightController.fullHeight = true
        view.background = null
        binding!!.container.setOutlineWithOptionalFloats(MediaUtils.getFragmentDimen(R.dimen.dialog_corner_radius, this), MediaUtils.getFragmentDimen(R.dimen.dialog_corner_radius, this))
        // For right-to-left layouts, the horizontal shadow offset is negated while the vertical
        // one keeps the same positive dimen, and the rotations, second cover and gradient
        // directions are swapped for their right-to-left settings.
        if (DeviceUtils.isRtl(view.context)) {
            binding!!.weekRight.setImageResource(R.drawable.ic_daily_recommend_song_flipped)
            binding!!.todayNewWrap.setRotation(10.0f)
            binding!!.weekNewWrap.setRotation(-20.0f)
            val fragmentDimen = MediaUtils.getFragmentDimen(R.dimen.daily_recommend_card_shadow_offset_large, this)
            val fragmentDimen2 = MediaUtils.getFragmentDimen(R.dimen.daily_recommend_card_shadow_offset_large, this)
            binding!!.todayNewWrap.shadowDx = -fragmentDimen
            binding!!.todayNewWrap.shadowDy = fragmentDimen2
            binding!!.todayNewWrap.postInvalidate()
            binding!!.weekNewWrap.shadowDx = -fragmentDimen
            binding!!.weekNewWrap.shadowDy = fragmentDimen2
            binding!!.weekNewWrap.postInvalidate()
            binding!!.wallpaperView2.setImageResource(R.drawable.daily_recommend_card_cover_default_large)
            binding!!.gl.setGuidelinePercent(0.508f)
            binding!!.gsvAppIconPr.setGradientDirection(GradientStrokeView.GradientDirection.TOP_RIGHT_TO_BOTTOM_LEFT)
            binding!!.gsvAppIconPr1.setGradientDirection(GradientStrokeView.GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT)
        }
        val frame = binding!!.wallpaperLayout
        // The listener removes itself on its first callback, so the title check runs once, after
        // the title has been laid out.
        frame.viewTreeObserver.addOnGlobalLayoutListener(LineCountListener(frame, this))
        // If the arguments or the key are missing, the list is empty. Then no cover loads, and the
        // card and button handlers receive an empty list.
        val parcelableArrayList: List<Song> = arguments?.getParcelableArrayList<Song>(SONGS_KEY) ?: emptyList()
        binding!!.todayNewNum.text = getString(R.string.res_0x7f13030c_string, StringDecoder.decode("", ""))
        val context: Context? = context
        // Falls back to the app context when the fragment has none. If both are null, the date
        // text is empty.
        val context1 = context ?: AppContextHolder.appContext
        binding!!.tv1.text = getString(
            R.string.res_0x7f1300d8_string,
            if (context1 == null) "" else DateUtils.formatDateRange(context1, System.currentTimeMillis(), System.currentTimeMillis(), 65560)
        )
        // The first song's cover goes to the first card and the second song's cover to the second
        // card. The placeholder and the error image are the same drawable.
        val first: Song? = parcelableArrayList.firstOrNull()
        if (first != null) {
            val apply = ImageOptions().placeholder(R.drawable.daily_recommend_card_cover_default).error(R.drawable.daily_recommend_card_cover_default) as ImageOptions
            val albumArt = binding!!.wallpaperView1
            MixedUtils.loadCover(null, albumArt, apply, first)
        }
        if (parcelableArrayList.size >= 2) {
            // In right-to-left layouts, the second card's fallback is the large cover, the same
            // image set earlier in the right-to-left block.
            val i13: Int = if (DeviceUtils.isRtl(context)) R.drawable.daily_recommend_card_cover_default_large else R.drawable.daily_recommend_card_cover_default_second
            val apply2 = ImageOptions().placeholder(i13).error(i13) as ImageOptions
            val albumArt2 = binding!!.wallpaperView2
            MixedUtils.loadCover(null, albumArt2, apply2, parcelableArrayList[1])
        }
        val arguments = this.arguments
        // Null when there are no arguments. The dispatcher built from it is applied to each
        // three-entry string list below.
        val valueOf = arguments?.getInt(POSITION_KEY)
        val hourOfDay = hourOfDay
        val s = listOf(R.string.res_0x7f1301c7_string, R.string.res_0x7f13023a_string, R.string.res_0x7f13023b_string)
        val s2 = listOf(R.string.res_0x7f130237_string, R.string.res_0x7f130238_string, R.string.res_0x7f130239_string)
        val s3 = listOf(R.string.res_0x7f13002c_string, R.string.res_0x7f13002d_string, R.string.res_0x7f13002e_string)
        val s4 = listOf(R.string.res_0x7f130029_string, R.string.res_0x7f13002a_string, R.string.res_0x7f13002b_string)
        val s5 = listOf(R.string.res_0x7f13011f_string, R.string.res_0x7f130120_string, R.string.res_0x7f130121_string)
        val s6 = listOf(R.string.res_0x7f13011c_string, R.string.res_0x7f13011d_string, R.string.res_0x7f13011e_string)
        val s7 = listOf(R.string.res_0x7f130233_string, R.string.res_0x7f130234_string, R.string.res_0x7f130235_string)
        val s8 = listOf(R.string.res_0x7f130230_string, R.string.res_0x7f130231_string, R.string.res_0x7f130232_string)
        val lambdaDispatcher = LambdaDispatcher(valueOf, 1)
        // `first` is the title string id, `second` is the label string id, and `third` is the icon
        // drawable. The hour buckets match `getGreeting`.
        val triple = when (hourOfDay) {
            in 6..12 -> Triple(lambdaDispatcher.invoke(s), lambdaDispatcher.invoke(s2), R.drawable.ic_dawn)
            in 13..17 -> Triple(lambdaDispatcher.invoke(s3), lambdaDispatcher.invoke(s4), R.drawable.ic_todat)
            in 18..23 -> Triple(lambdaDispatcher.invoke(s5), lambdaDispatcher.invoke(s6), R.drawable.ic_dusk)
            else -> Triple(lambdaDispatcher.invoke(s7), lambdaDispatcher.invoke(s8), R.drawable.ic_night)
        }
        val context2 = context
        // The title is set only while a context is attached, but the label below is set
        // regardless.
        if (context2 != null) {
            binding!!.tv2.text = buildIconText(getString(triple.first as Int), context2, triple.third, MediaUtils.getFragmentDimenPx(R.dimen.text_middle, this))
        }
        binding!!.label.setText(getString(triple.second as Int))
        binding!!.icon.setOnClickListener(ActionClickListener(this, 0))
        binding!!.todayNewNum.setOnClickListener(ViewClickListener(this, 0))
        val currentDate = DorveLioUtils.getCurrentDate()
        val edit = AppPreferences.prefs.edit()
        // Records the date the sheet was shown, under a different key from the dismissal date that
        // `onDestroyView` stores under `VERSION_KEY`.
        edit.putString(AppPrefs.SHOW_DATE_KEY, currentDate)
        edit.apply()
        binding!!.wallpaperLayout.setOnClickListener(ItemClickListener(0, this, parcelableArrayList))
        // The card area and the button both receive the same song list. The button's
        // `ClickHandler` kind 0 marks the sheet confirmed.
        binding!!.btnAll.setOnClickListener(ClickHandler(0, this, parcelableArrayList))
        binding!!.viewAppIcon.setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {

        /**
         * Argument key for the song list read in `onViewCreated`.
         */
        @JvmField
        val SONGS_KEY: String = StringDecoder.decode("", "")

        /**
         * Argument key for the position passed to `LambdaDispatcher`.
         */
        @JvmField
        val POSITION_KEY: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_KEY: String = StringDecoder.decode("", "")
    }

    /**
     * Holds the dialog so the listener can reach its binding when the layout pass completes.
     */
    class LineCountListener(private val view: View, private val dialog: DailyRecommendGuideDialog) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before any check, so it runs once even when the dialog is gone.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val dialog2 = dialog;
            // The layout pass can complete after the view has been destroyed, so a detached dialog
            // or a cleared binding makes this do nothing.
            if (dialog2.isAdded) {
                if (dialog2.binding == null) {
                    return;
                }
                // Shrink the title when it wraps onto more than one line
                if (dialog2.binding!!.title.lineCount > 1) {
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimen value is applied as
                    // pixels.
                    dialog2.binding!!.title.setTextSize(0, MediaUtils.getFragmentDimen(R.dimen.daily_recommend_title_small_size, dialog2))
                    return;
                }
            }
        }
    }
}

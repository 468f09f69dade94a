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

    var binding: DialogDailyRecommendGuideBinding? = null

    var confirmed: Boolean = false

    var skipped: Boolean = false

    private val hourOfDay: Int by lazy(HourSupplier(this, 0))

    override fun shouldApplyInsets(): Boolean {
        return false
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialog?.setCanceledOnTouchOutside(false)
        val inflate = DialogDailyRecommendGuideBinding.inflate(inflater, container, false)
        binding = inflate
        return inflate.root
    }

    override val rootView: View
        get() {
            return binding!!.container
        }

    override val layoutType: Int
        get() {
            return 1
        }

    fun getGreeting(): String {
        return when (hourOfDay) {
            in 6..12 -> StringDecoder.decode("", "")
            in 13..17 -> StringDecoder.decode("", "")
            in 18..23 -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding!!.icon.isSelected) {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppPrefs.saveText(DorveLioUtils.getCurrentDate())
            AppPrefs.saveCounter(0)
        } else if (!confirmed && !skipped) {
            val currentDate = DorveLioUtils.getCurrentDate()
            val key = AppPrefs.VERSION_KEY
            val prefs = AppPreferences.prefs
            val string = prefs.getString(key, "") as String
            // Count one more dismissal at most once per day
            if (string != currentDate) {
                AppPrefs.saveCounter(AppPrefs.readCounter() + 1)
                val edit = prefs.edit()
                edit.putString(key, currentDate)
                edit.apply()
            }
        }
        if (!(confirmed || skipped)) {
            EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent(TaggedCallback.combineStrings("", "", StringDecoder.decode("", ""), "", ""), getGreeting())
        getHeightController().filledHeight = true
        view.background = null
        binding!!.container.setOutlineWithOptionalFloats(MediaUtils.getFragmentDimen(R.dimen.dialog_corner_radius, this), MediaUtils.getFragmentDimen(R.dimen.dialog_corner_radius, this))
        if (DeviceUtils.isRtl(view.context)) {
            binding!!.arrowIcon.setImageResource(R.drawable.ic_daily_recommend_song_flipped)
            binding!!.shadowCard.setRotation(10.0f)
            binding!!.secondShadowCard.setRotation(-20.0f)
            val fragmentDimen = MediaUtils.getFragmentDimen(R.dimen.daily_recommend_card_shadow_offset_large, this)
            val fragmentDimen2 = MediaUtils.getFragmentDimen(R.dimen.daily_recommend_card_shadow_offset_large, this)
            binding!!.shadowCard.shadowDx = -fragmentDimen
            binding!!.shadowCard.shadowDy = fragmentDimen2
            binding!!.shadowCard.postInvalidate()
            binding!!.secondShadowCard.shadowDx = -fragmentDimen
            binding!!.secondShadowCard.shadowDy = fragmentDimen2
            binding!!.secondShadowCard.postInvalidate()
            binding!!.secondAvatar.setImageResource(R.drawable.daily_recommend_card_cover_default_large)
            binding!!.guideline.setGuidelinePercent(0.508f)
            binding!!.strokeView.setGradientDirection(GradientStrokeView.GradientDirection.TOP_RIGHT_TO_BOTTOM_LEFT)
            binding!!.secondStrokeView.setGradientDirection(GradientStrokeView.GradientDirection.TOP_LEFT_TO_BOTTOM_RIGHT)
        }
        val frame = binding!!.frame
        frame.viewTreeObserver.addOnGlobalLayoutListener(LineCountListener(frame, this))
        val parcelableArrayList: List<Song> = g_4?.getParcelableArrayList<Song>(SONGS_KEY) ?: emptyList()
        binding!!.secondLabel.text = K(R.string.res_0x7f13030c_string, StringDecoder.decode("", ""))
        val context: Context? = context
        val context1 = context ?: AppContextHolder.appContext
        binding!!.dateView.text = K(
            R.string.res_0x7f1300d8_string,
            if (context1 == null) "" else DateUtils.formatDateRange(context1, System.currentTimeMillis(), System.currentTimeMillis(), 65560)
        )
        val first: Song? = parcelableArrayList.firstOrNull()
        if (first != null) {
            val apply = ImageOptions().placeholder(R.drawable.daily_recommend_card_cover_default).error(R.drawable.daily_recommend_card_cover_default) as ImageOptions
            val albumArt = binding!!.avatar
            MixedUtils.loadCover(null, albumArt, apply, first)
        }
        if (parcelableArrayList.size >= 2) {
            val i13: Int = if (DeviceUtils.isRtl(context)) R.drawable.daily_recommend_card_cover_default_large else R.drawable.daily_recommend_card_cover_default_second
            val apply2 = ImageOptions().placeholder(i13).error(i13) as ImageOptions
            val albumArt2 = binding!!.secondAvatar
            MixedUtils.loadCover(null, albumArt2, apply2, parcelableArrayList[1])
        }
        val arguments = g_4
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
        val triple = when (hourOfDay) {
            in 6..12 -> Triple(lambdaDispatcher.invoke(s), lambdaDispatcher.invoke(s2), R.drawable.ic_dawn)
            in 13..17 -> Triple(lambdaDispatcher.invoke(s3), lambdaDispatcher.invoke(s4), R.drawable.ic_todat)
            in 18..23 -> Triple(lambdaDispatcher.invoke(s5), lambdaDispatcher.invoke(s6), R.drawable.ic_dusk)
            else -> Triple(lambdaDispatcher.invoke(s7), lambdaDispatcher.invoke(s8), R.drawable.ic_night)
        }
        val context2 = context
        if (context2 != null) {
            binding!!.descriptionView.text = buildIconText(J(triple.first), context2, triple.third, MediaUtils.getFragmentDimenPx(R.dimen.text_middle, this))
        }
        binding!!.label.setText(J(triple.second))
        binding!!.icon.setOnClickListener(ActionClickListener(this, 0))
        binding!!.secondLabel.setOnClickListener(ViewClickListener(this, 0))
        val currentDate = DorveLioUtils.getCurrentDate()
        val edit = AppPreferences.prefs.edit()
        edit.putString(AppPrefs.SHOW_DATE_KEY, currentDate)
        edit.apply()
        binding!!.frame.setOnClickListener(ItemClickListener(0, this, parcelableArrayList))
        binding!!.button.setOnClickListener(ClickHandler(0, this, parcelableArrayList))
        binding!!.coverImage.setOnClickListener(ClickDispatcher(this, 1))
    }

    companion object {

        @JvmField
        val SONGS_KEY: String = StringDecoder.decode("", "")

        @JvmField
        val POSITION_KEY: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_KEY: String = StringDecoder.decode("", "")
    }

    class LineCountListener(private val view: View, private val dialog: DailyRecommendGuideDialog) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val dialog2 = dialog;
            if (dialog2.isAdded) {
                if (dialog2.binding == null) {
                    return;
                }
                // Shrink the title when it wraps onto more than one line
                if (dialog2.binding!!.titleView.lineCount > 1) {
                    dialog2.binding!!.titleView.setTextSize(0, MediaUtils.getFragmentDimen(R.dimen.daily_recommend_title_small_size, dialog2))
                    return;
                }
            }
        }
    }
}

/*
 * Builds the header shown above a song list: it inflates its layout, wires click listeners on its
 * images and action header, and shows the track count of the songs given to setData. setFromSource
 * records the list's origin both as the raw object and as an id/type pair, and refreshSource later
 * reads that object to pick the name it reports before posting a queue update and clearing caches.
 * setIsScanning runs a repeating ValueAnimator whose updates rewrite the scanning text through
 * onAnimationUpdate, and stopping it restores the track count.
 */
package app.dispatch10

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import app.cache.CacheCleaner
import app.ui.dialog.ClickDispatcher as ClickHandler
import app.dispatch4.ActionClickListener
import app.dispatch4.ClickActionListener
import app.dispatch4.ClickDispatcher
import cache.ImageCacheCleaner
import app.vallavex.EventBus
import app.media.MediaUtils
import app.prefs.ResourceHelper
import app.prefs.ViewEffects
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import java.io.Serializable
import java.util.Locale
import java.util.Objects
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHeaderSongsBinding
import strings.StringDecoder

class SongsHeaderView
/**
 * @param context context
 */
    (context: Context) :
    LinearLayout(context, null), ValueAnimator.AnimatorUpdateListener {

    private var _binding: ViewHeaderSongsBinding? = null
    // Throws if read while _binding is null; init sets it, so it is valid after construction.
    val binding get() = _binding!!
    // Set by setFromSource and read by refreshSource to choose the reported name.
    var sourceItem: Serializable? = null
    var headerClickListener: HeaderClickListener? = null

    /**
     * 歌曲列表
     */
    @JvmField val songs = arrayListOf<Song>()
    // Non-null only between setIsScanning(true) and setIsScanning(false).
    var animator: ValueAnimator? = null

    // Holds the source id and its type; directories and unknown sources get 0 and IdType.NA.
    @JvmField internal var source: Pair<Long, IdType> = Pair(0L, IdType.NA)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The layout is inflated into this view, so binding this finds its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_header_songs, this)
        _binding = ViewHeaderSongsBinding.bind(this)
        // Each listener gets this view and an int code that tells the clicks apart.
        binding.firstImage.setOnClickListener(ActionClickListener(this, 5))

        binding.actionHeader.setLeftViewOnClickListener(
            ClickHandler(this, 2)
        )
        binding.actionHeader.setRightViewOnClickListener(
            ClickActionListener(this, 3)
        )
        // Any failure in the locale check is only printed, so construction still completes.
        try {
            val lang = context.resources.configuration.locales[0].language
            // For the matching language the right button keeps one line and its text size fits
            // between the px_170 and px_200 dimensions.
            if (lang.lowercase(Locale.getDefault()) == StringDecoder.decode("", "")) {
                binding.actionHeader.rightButton.setLines(1) //只能显示一行
                ViewEffects.setAutoSizeText(
                    binding.actionHeader.rightButton,
                    MediaUtils.getViewDimenPx(R.dimen.px_170, this),
                    MediaUtils.getViewDimenPx(R.dimen.px_200, this)
                )
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    private fun setSource(source: Pair<Long, IdType>) {
        this.source = source
    }

    /**
     * Reports the action for the current source and posts the update task.
     */
    fun refreshSource(doAddToQueue: Boolean) {
        // The runtime type of sourceItem picks the name, with one variant for adding to the queue
        // and one for playing; null or other types take the else branch.
        val sourceName = when (sourceItem) {
            is Album -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            is Artist -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            is PlayList -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            is Genre -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            is Directory -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }

            else -> {
                if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }
        }
        // The name is stored before the event is logged and the QueueUpdateRunnable, holding this
        // view and the flag, is posted.
        PlayerActionStatics.setPlaylist(sourceName)
        val eventName = if (doAddToQueue) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        SharedHelpers.logEvent(StringDecoder.decode("", ""), eventName)
        EventBus.post(
            QueueUpdateRunnable(
                this,
                doAddToQueue
            )
        )
        // Both caches are cleared for this view's context after the update is posted.
        with(context) {
            CacheCleaner.clean(this)
            ImageCacheCleaner.clear(this)
        }
    }

    /**
     * 动画回调
     *
     * @param animation ValueAnimator
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        try {
            // The animator yields ints 0 to 3; a count of 2 appends the piece three times, because
            // 0..count includes both ends.
            val count = animation.animatedValue as Int
            val stringBuilder = StringBuilder()

            if (count >= 0) {
                for (i in 0..count) {
                    stringBuilder.append(StringDecoder.decode("", ""))
                }
            }

            var scanningText = context.getString(R.string.scanning_string)
            // The built string replaces the placeholder in the scanning text.
            scanningText = scanningText.replace(StringDecoder.decode("", ""), stringBuilder.toString())
            binding.underlinedText.text = scanningText
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置数据
     *
     * @param datas 数据
     */
    fun setData(datas: List<Song>?) {
        // The same list is reused; it is cleared first, so null or empty data leaves it empty and
        // the title shows a count of 0.
        val item = songs
        try {
            item.clear()
            if (datas != null && datas.isNotEmpty()) {
                item.addAll(datas)
            }
            binding.titleText.text =
                ResourceHelper.getPluralString(context, R.plurals.NNNtracks, item.size)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置歌曲来源
     *
     * @param from 来源
     */
    fun setFromSource(from: Serializable?) {
        sourceItem = from
        // Builds a debug description; the result is not used
        StringDecoder.decode("", "")
        toString()
        StringDecoder.decode("", "")
        Objects.toString(from)
        // Album, Artist, PlayList and Genre keep their own id with the matching IdType.
        if (from is Album) {
            setSource(Pair(from.id, IdType.Album))
        } else if (from is Artist) {
            setSource(Pair(from.id, IdType.Artist))
        } else if (from is PlayList) {
            setSource(Pair(from.id, IdType.Playlist))
        } else if (from is Genre) {
            setSource(Pair(from.id, IdType.Genre))
        } else if (from is Directory) {
            setSource(Pair(0L, IdType.NA))
        } else {
            setSource(Pair(0L, IdType.NA))
        }
    }

    /**
     * 设置头部view点击监听器
     *
     * @param listener 点击监听器
     */
    fun setHeaderViewOnClickEventListener(listener: HeaderClickListener?) {
        headerClickListener = listener
    }

    /**
     * 头部View点击监听接口
     */
    interface HeaderClickListener {
        fun onHeaderClick()
    }

    /**
     * 设置是否正在扫描
     *
     * @param isScanning 是否正在扫描
     */
    fun setIsScanning(isScanning: Boolean) {
        if (isScanning) {
            // A running animator is left alone, so repeated calls do not restart the cycle.
            if (animator?.isRunning != true) {
                // Four values over 3000 ms with linear timing and infinite restart make the text
                // cycle once every three seconds.
                animator = ValueAnimator.ofInt(0, 1, 2, 3)
                animator?.interpolator = LinearInterpolator()
                animator?.duration = 3000
                animator?.addUpdateListener(this)
                animator?.repeatCount = ValueAnimator.INFINITE
                animator?.repeatMode = ValueAnimator.RESTART
                animator?.start()
            }
        } else {
            if (animator != null) {
                // end() is called before the listeners are removed, so the final value can still
                // reach onAnimationUpdate before the text is hidden.
                animator?.end()
                animator?.removeAllUpdateListeners()
                animator = null
            }
            // The title goes back to the current count of songs once scanning stops.
            binding.titleText.text =
                ResourceHelper.getPluralString(context, R.plurals.NNNtracks, songs.size)
            val underlinedText = binding.underlinedText
            underlinedText.visibility = View.GONE
        }
    }

    /**
     * 设置HeaderView的margin top
     *
     * @param pxTop margin top
     */
    fun setMarginTop(pxTop: Int) {
        val container = binding.container
        // The container's layout params must be MarginLayoutParams, or the cast throws; assigning
        // them back applies the new top margin.
        val layoutParams: ViewGroup.MarginLayoutParams = container.layoutParams
                as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = pxTop
        container.layoutParams = layoutParams
    }

    fun setOnSortClickListener(listener: View.OnClickListener) {
        // The caller's listener is wrapped in a ClickDispatcher with code 5 before being set on
        // the second image.
        binding.secondImage.setOnClickListener(ClickDispatcher(listener, 5))
    }
}

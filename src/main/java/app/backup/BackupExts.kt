/*
 * Helpers for the backup screens: a themed badge background, relative time text, case-insensitive
 * highlighting, a check for two prefixes, and a lifecycle-bound observer that shifts a view's top
 * margin. Each function stands alone. Only launchMarginUpdate keeps a running subscription, tied
 * to the fragment's view lifecycle.
 */
package app.backup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.backup.helpers.BackupErrorDisplay
import app.backup.ui.BackupTipsView
import app.cache.CommonUtils
import app.media.MediaUtils
import app.model2.BaseLazyFragment
import app.prefs.ViewUtils
import bitmaps.ThemeUtils
import app.cache.withAlpha
import musicplayer.musicapp.playmusic.mp3player.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import strings.StringDecoder

/** 给 TextView 应用圆角 badge 样式 */
fun applyBadgeStyle(view: TextView) {
    // The theme color drives the text, the fill and the stroke, so the badge always matches the
    // theme.
    val color = ThemeUtils.getDefaultThemeColor(view.context)
    val density = view.resources.displayMetrics.density
    val drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // Corner radius is 4 dp in pixels, for example 8 px at density 2.0.
        cornerRadius = 4 * density
        setColor(withAlpha(color, 33))
        // Stroke width is 1 dp truncated to whole pixels, so density 1.5 gives 1 px.
        setStroke((1 * density).toInt(), withAlpha(color, 153))
    }
    view.background = drawable
    view.setTextColor(color)
}

/** 将时间戳转为相对时间描述 */
fun formatRelativeTime(context: Context, time: Long): String {
    // A timestamp in the future makes diff negative, which falls into the "just now" branch.
    val diff = System.currentTimeMillis() - time
    val seconds = diff / 1000
    return when {
        seconds < 60 -> context.getString(R.string.just_now)
        // Integer division rounds down, so 150 seconds shows as 2 minutes.
        seconds < 3600 -> context.getString(R.string.time_minutes_ago, (seconds / 60).toString())
        seconds < 86400 -> context.getString(R.string.time_hours_ago, (seconds / 3600).toString())
        // 604800 seconds is seven days, so this branch covers 1 to 6 days. For example, 90000
        // seconds gives days = 1 and picks the singular string.
        seconds < 604800 -> {
            val days = seconds / 86400
            context.getString(
                if (days == 1L) R.string.time_day_ago else R.string.time_days_ago,
                days.toString()
            )
        }
        else -> SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(Date(time))
    }
}

/**
 * 对文本中的关键词（忽略大小写）应用高亮色。
 *
 * @param color 高亮颜色
 * @param text 原始文本
 * @param query 搜索关键词
 * @return 高亮后的 CharSequence；若 query 或 text 为空或无匹配则返回原 text
 */
fun highlightMatches(color: Int, text: String, query: String): CharSequence {
    // Returning early also avoids an endless loop, because an empty query would match at every
    // index.
    if (query.isEmpty() || text.isEmpty()) return text
    var idx = text.indexOf(query, ignoreCase = true)
    if (idx < 0) return text
    val span = SpannableString(text)
    val qLen = query.length
    while (idx >= 0) {
        // Each match needs its own span instance, since one span object can be attached only once
        // per Spannable.
        span.setSpan(ForegroundColorSpan(color), idx, idx + qLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes after the end of the current match, so matches never overlap. In
        // "aaa" with query "aa", only indices 0 to 2 are highlighted.
        idx = text.indexOf(query, idx + qLen, ignoreCase = true)
    }
    return span
}

/** 判断文本是否以两个已知前缀之一开头 */
fun hasKnownPrefix(text: String): Boolean =
    text.startsWith(StringDecoder.decode("", "")) || text.startsWith(StringDecoder.decode("", ""))

/** 监听错误提示状态变化，动态调整提示文本区域的外边距 */
fun launchMarginUpdate(view: View, fragment: BaseLazyFragment) {
    CommonUtils.getLifecycleScope(fragment.viewLifecycleOwner).launch {
        // Collection stops when the view drops below STARTED and restarts on each return, so
        // updates never reach a stopped view.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BackupErrorDisplay.pendingStateFlow.collect(object : FlowCollector<String?> {
                override suspend fun emit(message: String?) {
                    // Emissions can arrive after the view is detached, and those are ignored.
                    if (!view.isAttachedToWindow) return
                    // A non-null message reserves the measured height of a tips view holding that
                    // message plus extra spacing. A null message uses a fixed dimension.
                    val tipsHeight = if (message != null) {
                        val tips = BackupTipsView(view.context)
                        tips.setTips(message)
                        // 提示视图测量后的高度加上额外间距
                        ViewUtils.measureUnspecified(tips)[1] + MediaUtils.getFragmentDimenPx(2131165448, fragment)
                    } else {
                        MediaUtils.getFragmentDimenPx(2131165337, fragment)
                    }
                    // The cast requires the view to sit in a LinearLayout. Reassigning
                    // layoutParams makes the new margin take effect.
                    view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(0, tipsHeight, 0, 0)
                    }
                }
            })
        }
    }
}

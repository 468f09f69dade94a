/*
 * Logs an event once per key the first time a registered view is fully visible. addCandidate
 * registers views, and checkVisibility scans them, logging and recording keys. Reported keys
 * suppress later logs, even for other views sharing that key.
 */
package app.dispatch10

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import app.typeface.SharedHelpers
import strings.StringDecoder

class ViewVisibilityTracker(val scrollView: NestedScrollView) {
    val tag = StringDecoder.decode("", "")
    val pendingViews = mutableListOf<Pair<View, String?>>()  // 待检查的视图列表，存储视图及其对应的键
    val reportedKeys = mutableSetOf<String?>()  // 已报告过的键集合，避免重复报告
    val visibleRect = Rect()  // 可视区域矩形
    var isDirty: Boolean = false
    val scrollListener = DownloadCache(this)

    fun checkVisibility() {
        // 遍历待检查视图列表
        for ((view, key) in pendingViews) {
            // 如果已经报告过或视图不可见，则跳过
            if (reportedKeys.contains(key) || !view.isShown || view.width == 0 || view.height == 0) {
                continue
            }
            // 检查视图是否完全可见
            val isFullyVisible = view.getLocalVisibleRect(visibleRect) &&
                    visibleRect.width() >= view.width && visibleRect.height() >= view.height
            if (isFullyVisible) {
                SharedHelpers.logEvent(tag, key.orEmpty())
                reportedKeys.add(key)
            }
        }
    }

    fun addCandidate(view: View, key: String?) {
        // Views remain in the list after reporting and are skipped through reportedKeys.
        pendingViews.add(view to key)  // 将新视图和对应键添加到待检查列表
    }
}

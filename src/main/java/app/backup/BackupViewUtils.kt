package app.backup

import android.content.Context
import android.widget.TextView

/** The view helpers of BackupExts.kt under the name the adapters and dialogs call them by. */
object BackupViewUtils {
    fun applyBadgeStyle(view: TextView) = app.backup.applyBadgeStyle(view)

    fun formatTime(context: Context, time: Long): String = formatRelativeTime(context, time)

    fun highlightMatches(color: Int, text: String, query: String): CharSequence =
        app.backup.highlightMatches(color, text, query)
}

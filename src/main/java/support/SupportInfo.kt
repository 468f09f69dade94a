package support

import app.prefs.FileUtils

/** What the feedback mail needs: the support address and readable memory sizes. */
object SupportInfo {
    /** The support mail address; the app keeps it as a hidden string, none is set in this checkout. */
    @JvmField
    val address: String = ""

    @JvmStatic
    fun formatSize(bytes: Long): String = FileUtils.formatSize(bytes)
}

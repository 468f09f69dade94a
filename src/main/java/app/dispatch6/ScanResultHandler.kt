/*
 * Handles activity results for two screens chosen by mode: mode 0 copies the include and exclude
 * folder lists returned to SongScanActivity, and other modes finish an image crop for
 * CoverFragment. Both branches act on success only when the result code is -1 (0xFFFFFFFF as Int,
 * the value of Activity.RESULT_OK); mode 0 drops other results silently, while the crop branch
 * logs them. The scanStarted flag set by mode 0 is read later by ScanTask mode 0 to choose which
 * paths to scan.
 */
package app.dispatch6

import android.net.Uri
import androidx.activity.result.ActivityResult
import app.cover2.CoverFragment
import app.prefs.FileLogger
import app.AppContextHolder
import app.builder.BuilderUtils
import dev.android.player.framework.ucrop.UCropKeys as CropExtras
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import strings.StringDecoder
import java.util.ArrayList

class ScanResultHandler(private val owner: Any, private val mode: Int) : d.a_2<Any?> {

    override fun a(value: Any?) {
        when (mode) {
            0 -> {
                val activity = owner as SongScanActivity
                val includes = activity.includePaths
                val result = value as ActivityResult
                // A cancelled or failed pick returns here, leaving both lists and scanStarted as
                // they were.
                if (result.resultCode != 0xFFFFFFFF.toInt()) return
                val intent = result.data
                val excludes = activity.excludePaths
                // Lists are replaced rather than merged; a missing extra or null intent leaves
                // them empty.
                includes.clear()
                includes.addAll(
                    intent?.getStringArrayListExtra(SongScanActivity.TAG) ?: ArrayList()
                )
                excludes.clear()
                excludes.addAll(
                    intent?.getStringArrayListExtra(SongScanActivity.TAG_SCAN) ?: ArrayList()
                )
                activity.scanStarted = true
            }
            else -> {
                val fragment = owner as CoverFragment
                val result = value as ActivityResult
                val resultCode = result.resultCode
                val data = result.data
                // Without result data neither the URI nor the error can be read, so only the code
                // is logged.
                if (data == null) {
                    FileLogger.getInstance(AppContextHolder.context)
                        .log(StringDecoder.i("", "") + resultCode)
                    return
                }
                if (resultCode == 0xFFFFFFFF.toInt()) {
                    val uri = data.getParcelableExtra<Uri>(CropExtras.OUTPUT_URI)
                    FileLogger.getInstance(AppContextHolder.context)
                        .log(
                            StringBuilder()
                                .append(StringDecoder.i("", ""))
                                .append(uri)
                                .append(StringDecoder.i("", ""))
                                .append(fragment.resultCallback == null)
                                .toString()
                        )
                    // If no callback is attached the URI is only logged.
                    fragment.resultCallback?.onUriChanged(uri)
                } else {
                    // A missing error extra gives null, and the logged message then ends in the
                    // text null.
                    val throwable = data.getSerializableExtra(
                        CropExtras.ERROR
                    ) as Throwable?
                    throwable?.printStackTrace()
                    val logger = FileLogger.getInstance(AppContextHolder.context)
                    val builder = StringBuilder()
                    BuilderUtils.appendInt(resultCode, "", "", builder)
                    logger.log(
                        builder
                            .append(StringDecoder.i("", ""))
                            .append(throwable?.message)
                            .toString()
                    )
                }
            }
        }
    }
}

/*
 * Saves a user-chosen bitmap as the custom theme background and then publishes it. run picks a
 * "theme" directory: the app directory when external storage is mounted, otherwise the internal
 * files directory. It then hands the bitmap to SaveBitmapCoroutine on the IO dispatcher, together
 * with an ApplyThemeCallback. When the callback gets the saved file's url, it builds a Background
 * from it and stores that as JSON under "theme_custom_bg" and through ThemeManager.saveBackground.
 * Finally it posts a new ThemeState marked custom to the view model.
 */
package app.theme.viewmodel

import android.graphics.Bitmap
import android.os.Environment
import app.AppContextHolder
import app.prefs.DeviceStorageUtils
import app.typeface.SharedHelpers
import bitmaps.SaveBitmapCoroutine
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder

class ApplyThemeCoroutine(
    private val bitmap: Bitmap,
    private val view: ShapeableImageView,
    private val viewModel: CustomThemeEditViewModel
) {

    suspend fun run() {
        val context = AppContextHolder.context
        // Stays empty if resolving the directory throws, because the exception is only printed and
        // the save still goes ahead with this path.
        var path = ""
        try {
            // "mounted" is the state Environment reports when external storage can be read and
            // written.
            val file = if (Environment.getExternalStorageState() == "mounted") {
                File(DeviceStorageUtils.getAppDirectory(context, "theme"))
            } else {
                File(context.filesDir, "theme")
            }
            if (!file.exists()) {
                file.mkdirs()
                if (!file.isDirectory) {
                    file.mkdirs()
                }
            }
            path = file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        CoroutineScope(Dispatchers.Main + Job())
        // Writing the bitmap runs on the IO dispatcher so file work stays off the main thread, and
        // run suspends until it finishes.
        withContext(Dispatchers.IO) {
            SaveBitmapCoroutine(
                directory = path,
                fileName = StringDecoder.decode("", ""),
                bitmap = bitmap,
                callback = ApplyThemeCallback(
                    view,
                    viewModel,
                    bitmap
                )
            ).invoke(this)
        }
    }

    /**
     * Receives the url of the saved file from SaveBitmapCoroutine and turns it into the active
     * custom background.
     */
    class ApplyThemeCallback(
        private val view: ShapeableImageView,
        private val viewModel: CustomThemeEditViewModel,
        private val bitmap: Bitmap
    ) {
        fun onSuccess(url: String) {
            view.setDrawingCacheEnabled(false)
            val background =
                Background().apply {
                    id = StringDecoder.decode("", "")
                    bgUrl = url
                    // The same saved file serves as both the full background and the list image.
                    listUrl = url
                    themeIndex = 1
                }
            ThemeManager.prefs.edit().run {
                putString("theme_custom_bg", ThemeManager.toJson(background))
                apply()
            }
            ThemeManager.saveBackground(background)
            // LiveData values must be set on the main thread, so the state update goes through
            // launchOnUI rather than being assigned from the calling thread.
            viewModel.launchOnUI {
                viewModel.mutableState.value =
                    CustomThemeEditViewModel.ThemeState(
                        theme = StringDecoder.decode("", ""),
                        themeList = ThemeManager.getThemes(true),
                        background = background,
                        imageUri = viewModel.imageUri,
                        currentBitmap = bitmap,
                        isCustom = true
                    )
            }
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }
}

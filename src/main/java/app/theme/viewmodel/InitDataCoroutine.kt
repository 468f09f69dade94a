/*
 * Restores the edit screen's starting state from its arguments. It reads the image Uri into the
 * view model, decodes that file into a bitmap when it exists, and posts a ThemeState holding the
 * theme list and the background passed in.
 */
package app.theme.viewmodel

import android.graphics.BitmapFactory
import android.os.Bundle
import java.io.File
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class InitDataCoroutine(
    private val viewModel: CustomThemeEditViewModel,
    private val bundle: Bundle?
) {
    suspend fun run() {
        viewModel.imageUri = bundle?.getParcelable(StringDecoder.decode("", ""))
        val path = viewModel.imageUri?.path
        val bitmap =
            try {
                // With no bundle or no Uri, path is null, so File(null) throws a
                // NullPointerException that is caught below and leaves bitmap null.
                val file = File(path)
                if (file.exists()) {
                    // decodeFile returns null when the file cannot be decoded as an image, so
                    // currentBitmap can be null even if the file exists.
                    BitmapFactory.decodeFile(file.path)
                } else
                    null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        viewModel.launchOnUI {
            viewModel.mutableState.value =
                CustomThemeEditViewModel.ThemeState(
                    theme = StringDecoder.decode("", ""),
                    themeList = ThemeManager.getThemes(true),
                    background = bundle?.getParcelable(StringDecoder.decode("", "")),
                    imageUri = viewModel.imageUri,
                    currentBitmap = bitmap
                )
        }
    }
}

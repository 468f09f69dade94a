/*
 * Fills the theme list screen from its arguments by storing the theme key on the UI thread and
 * posting a ThemeListState with a title and the parcelable background list; a null bundle gives a
 * null key and null themes.
 */
package app.theme.viewmodel

import android.os.Bundle
import strings.StringDecoder

class ThemeListInitCoroutine(
    private val viewModel: ThemeListViewModel,
    private val bundle: Bundle?
) {
    suspend fun run() {
        viewModel.launchOnUI {
            viewModel.themeKey = bundle?.getString(StringDecoder.decode("", ""))
            viewModel.themesLive.value =
                ThemeListViewModel.ThemeListState(
                    title = StringDecoder.decode("", ""),
                    themes = bundle?.getParcelableArrayList(StringDecoder.decode("", ""))
                )
        }
    }
}

/*
 * Themes are loaded from ThemeManager inside the view model's launchOnUI block and published as a
 * ThemeSelectState on mutableState.
 */
package app.theme.viewmodel

import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder

class ThemeSelectInitializer(val viewModel: ThemeSelectViewModel) {

    fun initData(){
        viewModel.launchOnUI{
            val data = ThemeManager.getThemes(true)
            val state = ThemeSelectViewModel.ThemeSelectState(key = StringDecoder.decode("", ""), themes = data)
            viewModel.mutableState.value = state
        }
    }
}

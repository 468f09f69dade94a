/*
 * Holds state for the theme list screen. themesLive is public and mutable so
 * ThemeListInitCoroutine can post to it directly, while themesState is the read-only view for
 * observers. themeKey keeps the key read from the arguments.
 */
package app.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import musicplayer.playmusic.audioplayer.themes.bean.Background

class ThemeListViewModel : BaseViewModel() {

    val themesLive = MutableLiveData<ThemeListState>()
    val themesState: LiveData<ThemeListState> = themesLive

    var themeKey: String? = null

    data class ThemeListState(
        val title: String? = null,
        val themes: List<Background>? = null
    )

    class ThemeListViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so the unchecked cast assumes this factory is only used for
            // ThemeListViewModel.
            return ThemeListViewModel() as T
        }
    }
}

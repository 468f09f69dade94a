/*
 * Holds state for the theme detail screen. It exposes a read-only LiveData of ThemeDetailState
 * backed by a private mutable one, plus plain mutable fields for the theme list and the selected,
 * custom and available backgrounds that callers set directly. The nested factory builds instances
 * for ViewModelProvider.
 */
package app.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import musicplayer.playmusic.audioplayer.themes.bean.Background
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

class ThemeDetailViewModel : BaseViewModel() {

    private val uiStateLive = MutableLiveData<ThemeDetailState>()
    val uiState: LiveData<ThemeDetailState> = uiStateLive

    var themeList: ThemeList? = null
    var selectedBackground: Background? = null
    var customBackground: Background? = null
    var backgrounds: List<Background>? = null

    data class ThemeDetailState(
        val title: String? = null,
        val themeList: ThemeList? = null,
        val themeIndex: Int = 0,
        val background: Background? = null,
        val backgrounds: List<Background>? = null
    )

    class ThemeDetailViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass, so the unchecked cast assumes this factory is only asked for
            // ThemeDetailViewModel.
            return ThemeDetailViewModel() as T
        }
    }
}

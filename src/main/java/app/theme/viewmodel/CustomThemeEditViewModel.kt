package app.theme.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import musicplayer.playmusic.audioplayer.themes.bean.Background
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

/**
 * The state of the custom theme screens: the editor (the picked picture, [mutableState]) and the
 * preview (the backgrounds to page through, [uiStateLive]).
 */
class CustomThemeEditViewModel : BaseViewModel() {

    var imageUri: Uri? = null

    val mutableState = MutableLiveData<ThemeState>()
    val state: LiveData<ThemeState> = mutableState

    val uiStateLive = MutableLiveData<CustomThemeEditState>()
    val uiState: LiveData<CustomThemeEditState> = uiStateLive

    private val collectLive = MutableLiveData<CollectData>()
    val collectFlow: LiveData<CollectData> = collectLive

    var themeList: ThemeList? = null
    var backgrounds: List<Background>? = null
    var customBackground: Background? = null
    var selectedBackground: Background? = null

    /** The editor's state: the theme, its background and the picture being edited. */
    data class ThemeState(
        val theme: String? = null,
        val themeList: ThemeList? = null,
        val background: Background? = null,
        val imageUri: Uri? = null,
        val currentBitmap: Bitmap? = null,
        val isCustom: Boolean = false
    )

    /** The preview's state: the backgrounds to page through and the one to start on. */
    data class CustomThemeEditState(
        val title: String? = null,
        val themeList: ThemeList? = null,
        val themeIndex: Int = 0,
        val background: Background? = null,
        val backgrounds: List<Background>? = null
    )

    /** Whether the preview is busy collecting the backgrounds. */
    data class CollectData(val collect: Boolean)

    /** Loads the backgrounds that the preview pages through, as the screen's arguments ask. */
    fun collectStyle(args: Bundle?) {
        collectLive.value = CollectData(true)
        ThemePreviewInitializer(this, args).initData()
        launchOnUI { collectLive.value = CollectData(false) }
    }

    class CustomThemeEditViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CustomThemeEditViewModel() as T
        }
    }
}

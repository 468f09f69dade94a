/*
 * Holds the theme screen's data. imageUri is a plain mutable field, and state is exposed read-only
 * as LiveData over a private MutableLiveData, which holds no value until one is posted.
 */
package app.theme.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import musicplayer.playmusic.audioplayer.themes.bean.Background
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

class ThemeViewModel() : BaseViewModel() {

    var imageUri: Uri? = null

    private val _state = MutableLiveData<ThemeState>()
    val state: LiveData<ThemeState> = _state

    /**
     * Every field defaults to null or false, so ThemeState() stands for no theme, image or
     * selection.
     */
    data class ThemeState(
        val themeName: String? = null,
        val themeList: ThemeList? = null,
        val background: Background? = null,
        val uri: Uri? = null,
        val bitmap: Bitmap? = null,
        val selected: Boolean = false
    )

    /**
     * create ignores modelClass and always builds a ThemeViewModel, and the cast to T is
     * unchecked.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ThemeViewModel() as T
        }
    }
}

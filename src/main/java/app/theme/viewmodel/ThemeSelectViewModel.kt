/*
 * This holds the theme selection state in LiveData, and the nested factory builds a
 * ThemeSelectViewModel for ViewModelProvider.
 */
package app.theme.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

class ThemeSelectViewModel : BaseViewModel(){

    val mutableState = MutableLiveData<ThemeSelectState>()
    /**
     * state is the same MutableLiveData object, so holders of state can also set values.
     */
    val state = mutableState

    data class ThemeSelectState(val key: String? = null, val themes: ThemeList? = null)

    class ThemeSelectViewModelFactory : ViewModelProvider.Factory{
        override fun <T : ViewModel> create(c: Class<T>): T {
            return ThemeSelectViewModel() as T
        }
    }
}

package app.theme.viewmodel

import androidx.lifecycle.O_2
import androidx.lifecycle.S_2
import androidx.lifecycle.x_2
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList

class ThemeSelectViewModel : BaseViewModel(){

    val mutableState = x_2<ThemeSelectState>()
    val state = mutableState

    data class ThemeSelectState(val key: String? = null, val themes: ThemeList? = null)

    class ThemeSelectViewModelFactory : S_2.b_2{
        override fun <T : O_2> a(c: Class<T>): T {
            return ThemeSelectViewModel() as T
        }
    }
}

package app.observers

import androidx.lifecycle.Observer
import app.theme.viewmodel.ThemeSelectViewModel
import app.themeselect.ThemeSelectFragment
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager

/**
 * Kind 1: the theme screen's list arrived. The first theme's colors fill the color grid (the saved
 * background marked), the other themes become the pages of picture backgrounds.
 */
class ThemeStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as ThemeSelectFragment
                val state = value as? ThemeSelectViewModel.ThemeSelectState ?: return
                val themeList = state.themes ?: return
                val binding = fragment.binding as? FragmentThemeSelectBinding ?: return
                val saved = ThemeManager.getSavedBackground()
                val colors = themeList.themes.firstOrNull()?.colors.orEmpty()
                colors.forEach { it.isSelected = it == saved }
                fragment.themeAdapter?.setItems(colors)
                fragment.themeAdapter?.notifyDataSetChanged()
                if (themeList.themes.size > 1) {
                    binding.pager.adapter = fragment.ThemePagerAdapter(fragment).also { it.themeList = themeList }
                }
            }
        }
    }
}

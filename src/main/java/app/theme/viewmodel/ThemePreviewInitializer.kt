/*
 * The edit view model is filled from ThemeManager and the optional args bundle. A
 * CustomThemeEditState is then posted on the UI, holding the background list and a start position.
 */
package app.theme.viewmodel

import android.os.Bundle
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import strings.StringDecoder

class ThemePreviewInitializer(private val viewModel: CustomThemeEditViewModel, private val args: Bundle?) {

    fun initData(){
        viewModel.apply {
            themeList = ThemeManager.getThemes(true)
            // Null args or a false or missing flag select all2.
            backgrounds = if(args?.getBoolean(StringDecoder.decode("", "")) == true){
                themeList?.all1
            }else{
                themeList?.all2
            }
            val background = args?.getParcelable<Background>(StringDecoder.decode("", ""))
            customBackground = ThemeManager.getSavedBackground()

            launchOnUI{
                if((backgrounds?.size ?: 0) > 0){
                    // last position whose background equals the passed one, 0 if none matches
                    val index = backgrounds?.withIndex()?.lastOrNull { background == it.value }?.index ?: 0
                    // The position is the list size plus the match index. For example, 5
                    // backgrounds with a match at index 2 give 7, and no match gives 5.
                    val position = backgrounds!!.size + index

                    uiStateLive.value = (CustomThemeEditViewModel.CustomThemeEditState(StringDecoder.decode("", ""),
                            themeList = themeList,
                            themeIndex = position, background = background, backgrounds = backgrounds))
                }else{
                    // A null or empty background list posts a state without a theme list.
                    uiStateLive.value = (CustomThemeEditViewModel.CustomThemeEditState(StringDecoder.decode("", ""), themeList = null))
                }
            }
        }
    }
}

package musicplayer.musicapp.playmusic.mp3player

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesOfTheAppAndItsLibrariesLoad() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Music Player", context.getString(R.string.app_name))
        val colors = context.obtainStyledAttributes(R.style.AppTheme, intArrayOf(com.google.android.material.R.attr.colorPrimary))
        assertEquals(true, colors.hasValue(0))
        colors.recycle()
    }
}

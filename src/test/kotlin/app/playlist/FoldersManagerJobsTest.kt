package app.playlist

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import dev.android.player.framework.data.model.Directory
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.dropBackupTip
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The folders manager (manage mode of the Folders tab), hosted in the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FoldersManagerJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun run(block: () -> Unit) = runCatching { block(); idle() }.exceptionOrNull()
    private fun settle() = repeat(20) { Thread.sleep(100); idle() }

    @Test
    fun selectAllReadsUnselectAllAndChecksTheHeaderOnlyWhenEveryFolderIsSelected() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val ctl = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java))
        run { ctl.setup().visible() }
        // What the start throws (see ProgramStartTest) is run out first
        repeat(2) { run { saveScreen(ctl.get(), "54-main") }; repeat(30) { run { } } }
        run { dropBackupTip(ctl.get()); ctl.visible() }
        val main = ctl.get()
        val manager = FoldersManagerFragment()
        run { main.supportFragmentManager.beginTransaction().add(android.R.id.content, manager).commitNow(); settle() }
        run { saveScreen(main, "54-folders-manager") }
        // Three folders listed (what the load hands over)
        val folders = listOf("Road", "River", "Lake").map { Directory(File(Environment.getExternalStorageDirectory(), "Music/$it").path) }
        run { manager.getFoldersAdapter().setItems(folders); manager.showResult(folders); settle() }
        val rows = manager.binding!!.recyclerView
        val selectAll = { manager.binding!!.toolbar.menu.findItem(R.id.action_select_all)!!.title.toString() }
        // Two of the three rows tapped: one is still unselected
        run { repeat(2) { rows.getChildAt(it).performClick() }; settle() }
        assertEquals(2, manager.getFoldersAdapter().selectedItems.size)
        assertEquals("Select all", selectAll())
        assertEquals(false, manager.binding!!.selectedAllHeader.binding.checkAll.isChecked)
        // The third tapped too: every folder is selected
        run { rows.getChildAt(2).performClick(); settle() }
        assertEquals(3, manager.getFoldersAdapter().selectedItems.size)
        assertEquals("Unselect all", selectAll())
        assertEquals(true, manager.binding!!.selectedAllHeader.binding.checkAll.isChecked)
    }
}

package app.backup

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.backup.drive.DriveBackupStorage
import app.backup.helpers.RestoreDeleteCoordinator
import app.backup2.PlaylistRestorer
import app.backup3.LocalRestoreSink
import app.backup3.MediaScanCoroutine
import app.cloud.index.CloudIndex
import app.database2.DatabaseProvider
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import app.deletesong.DeleteSongPermanentDialog
import bindings.InflateMethodCache
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import dev.android.player.business.backup.model.CloudPlaylist
import dev.android.player.business.backup.model.CloudSong
import dev.android.player.business.backup.model.SongProps
import dev.android.player.framework.data.model.PlayList
import app.export.ExportDialog
import app.share.ExportCallback
import app.library.db.PlaylistRepository
import app.lyrics.db.PlaylistDatabase
import app.lyrics.schema.MediaSources
import app.media.query.MediaLoader
import app.mediacache.CacheConfigLoader
import app.prefs.NetworkTypeTracker
import app.trash.TrashSong
import dev.android.player.framework.data.model.BackupSettings
import dev.android.player.framework.data.model.IncludeExcludeItem
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sync.MusicSyncService
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mediastore.MediaStoreStandIn
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.business.delete.DeleteSongCompat
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupMode
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BackupStorageType
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.BackupSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import org.junit.Assert.*
import selection.VolumeScanConfig
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.File
import java.time.Duration

/** Issue 11 from the main screen: the app's database name and Drive's scopes are hidden, the screens' checks in force. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LibraryCareJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private lateinit var main: MainActivity
    private lateinit var screen: Activity
    private val db = "ContextImpl.getDatabasePath"
    private val drive = "GoogleDriveManager.<clinit>"

    private fun idle() = runCatching { shadowOf(Looper.getMainLooper()).idle() }.exceptionOrNull()
    private fun settle() = repeat(10) { Thread.sleep(50); idle() } // for work handed to other threads

    /** Audio files ([name] to seconds) on the device, then the main screen behind the package check. */
    private fun openMain(vararg songs: Pair<String, Int>) {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        for ((name, seconds) in songs) {
            val file = File(Environment.getExternalStorageDirectory(), "Music/$name").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(200_000)) }
            ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        }
        val ctl = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        runCatching { ctl.setup() }
        repeat(10) { idle() } // the main screen's own stops
        main = ctl.get()
    }

    /** Opens [type] with the plain intent the program uses, saves its picture and returns what stopped it. */
    private fun open(type: Class<out Activity>, png: String): Throwable? {
        val ctl = Robolectric.buildActivity(type, Intent(main, type))
        val error = runCatching { ctl.setup() }.exceptionOrNull() ?: idle()
        screen = ctl.get()
        saveScreen(screen, png)
        return error
    }

    /** [list] laid out at 720x1280, and the texts of the views it shows. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        return texts(list).also { println("rows: $it") }
    }

    private fun onDevice() = main.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    /** Whether [e] went through [method]; prints where it was thrown. */
    private fun passes(e: Throwable?, method: String): Boolean {
        val frames = generateSequence(e) { it.cause }.flatMap { it.stackTrace.asSequence() }
        val at = frames.firstOrNull { "${it.className}.${it.methodName}".endsWith(method) }
        val app = generateSequence(e) { it.cause }.last().stackTrace.firstOrNull { it.className.matches(Regex("(app|musicplayer)\\..*")) && "ExitTrap" !in it.className }
        println("$method: $at, thrown at $app: $e")
        return at != null
    }

    @Test
    fun localBackupOfPlaylistsAndRestore() {
        openMain("a.mp3" to 200)
        assertTrue(passes(runCatching { PlaylistRepository.createPlaylist(0, "Road", null) }.exceptionOrNull(), db))
        // The local backup job as the app's auto backup runs it, on a device with 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
        val app = main.application
        val backup = runCatching {
            runBlocking { BackupManager.runBackup(BackupMode.AUTO_GLOBAL, BackupStorageType.ALL, app, BackupSettings().allSelected(), File(app.externalCacheDir, "b"), 0L, "k") }
        }.exceptionOrNull()
        assertTrue(passes(backup, "BackupJob.run") && passes(backup, db))
        assertTrue(BackupFiles.getBackupFile(BackupMode.AUTO_GLOBAL, "settings.bak").length() > 0)
        // The local restore of a playlist: it goes to createPlaylist (which sets the position itself) with the restored kind
        val unpacked = File(app.cacheDir, "r").apply { mkdirs(); File(this, PlaylistRestorer.FILE_NAME).writeText("""[{"name":"Road"}]""") }
        val restored = runCatching { PlaylistRestorer.restorePlaylists(app, unpacked, null) }.exceptionOrNull()
        assertTrue(passes(restored, "PlaylistRepository.createPlaylist") && passes(restored, db))
        // The restore list that the backup hub's local restore opens reads the device's playlists (the app's database) to compare with the backup
        val restore = open(RestoreSelectorActivity::class.java, "11-restore")
        assertTrue(passes(restore, "RestoreSelectorViewModel.loadBackups\$default") && passes(restore, db))
    }

    @Test
    fun backupAndRestoreListsShowTheirCounts() {
        openMain()
        // The backup screen reads the library from the app's database; past it, a playlist of two songs as the read hands it over
        open(BackupSelectorActivity::class.java, "41-backup")
        val backup = screen as BackupSelectorActivity
        val names = listOf("a.mp3", "b.mp3")
        backup.viewModel.listState.value = BackupSelectorViewModel.ListState(listOf(PlayList(1, "Road").apply { songCount = 2; paths = names }))
        settle()
        assertTrue(rows(backup.binding.recyclerView).containsAll(listOf("Playlists", "Road", "2 songs")))
        // The restore screen stops at the same database in onCreate; past it, the cloud backup's playlist of two songs and the songs
        val restore = Robolectric.buildActivity(RestoreSelectorActivity::class.java, Intent(main, RestoreSelectorActivity::class.java))
        assertTrue(passes(runCatching { restore.create() }.exceptionOrNull(), db))
        restore.start().postCreate(null).resume().visible()
        val props = SongProps(null, null, null, null, 0, null, null, lyricFileId = null, lyricFileName = null)
        restore.get().viewModel.restoreState.value =
            RestoreSelectorViewModel.RestoreState(listOf(CloudPlaylist("p", "p", "Road", null, null, songFileNames = names)), names.map { CloudSong(it, it, props) })
        restore.get().viewModel._uiState.value = RestoreSelectorViewModel.UiState.Loaded
        settle()
        val content = restore.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as RestoreContentFragment
        assertTrue(rows(content.binding!!.rvInform).containsAll(listOf("Playlists (1)", "Road", "2 songs", "Songs (2)", "a.mp3", "b.mp3")))
    }

    @Test
    fun cloudRestoreRegistersASongsLyricsAndEndsAScanOfNoFiles() {
        openMain()
        // A song's lyrics file that the cloud restore downloaded: it is moved into the restore folder and stored for its song
        val sink = LocalRestoreSink(main)
        val lrc = File(main.cacheDir, "a.lrc").apply { writeText("[00:01.00]la") }
        sink.restoreLyric(lrc, SongProps("A", "B", null, null, 0, null, null, lyricFileId = "l", lyricFileName = "a.lrc"), "a.mp3")
        val stored = PlaylistDatabase.Holder.instance.readableDatabase.query(MediaSources.TABLE_NAME, arrayOf(MediaSources.COLUMN_PATH), null, null, null, null, null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertTrue(File(sink.restoreDirLazy.value as File, "a.lrc").absolutePath in stored)
        // The media scan of a restore that brought back no files ends at once
        assertNotNull(runBlocking { withTimeoutOrNull(2000) { MediaScanCoroutine(emptyList(), sink).run() } })
    }

    @Test
    fun deleteSongThenRecycleBin() {
        openMain("a.mp3" to 200)
        val file = File(Environment.getExternalStorageDirectory(), "Music/a.mp3")
        val picked = Song().apply { id = 1; title = "a"; path = file.path }
        val delete = runCatching { runBlocking { DeleteSongCompat.processDelete(main, listOf(picked), null) } }.exceptionOrNull()
        assertTrue(delete is NullPointerException && passes(delete, "PartitionSongsByStorageLambda.invoke") && file.exists())
        // Past that stop, the delete of the one song asks first; the sheet's inflate handed in as its hidden name would find it
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        main.lifecycleScope.launch { DeleteSongCompat.performDelete(main, listOf(picked), true) }
        settle()
        InflateMethodCache.methods.clear()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<DeleteSongPermanentDialog>().single().binding!!
        // Its title and count go under one hidden key, so it reads the count (1), whose number format is hidden too
        assertEquals("Selected songs: " to "They will be moved to the recycle bin.", sheet.secondText.text.toString() to sheet.firstText.text.toString())
        // The recycle bin's list loads in its view model's coroutine, which ends uncaught
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try { open(RecycleBinActivity::class.java, "11-recycle-bin") } finally { thread.uncaughtExceptionHandler = handler }
        assertTrue(uncaught.any { passes(it, "RecycleBinViewModel\$loadTrashSongs\$1\$1.invokeSuspend") && passes(it, db) })
        assertNull((screen as RecycleBinActivity).viewModel.itemsData.value)
    }

    @Test
    fun deleteOfAMediaStoreSongWaitsForTheSystemsTrashRequest() {
        openMain("a.mp3" to 200)
        val file = File(Environment.getExternalStorageDirectory(), "Music/a.mp3")
        // The one-song sheet (its inflate handed in as its hidden name would find it), and the user confirms
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        main.lifecycleScope.launch { DeleteSongCompat.performDelete(main, listOf(Song().apply { id = 1; title = "a"; path = file.path }), true) }
        settle()
        InflateMethodCache.methods.clear()
        main.supportFragmentManager.fragments.filterIsInstance<DeleteSongPermanentDialog>().single().binding!!.secondButton.performClick()
        settle()
        // The song is in the media store: the system's trash request asks the user, who declines, and the file stays
        val request = shadowOf(main).lastIntentSenderRequest
        assertNotNull(request)
        shadowOf(main).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, Intent())
        settle()
        assertTrue(file.exists())
    }

    @Test
    fun hideFolderThenSongsTab() {
        openMain("a.mp3" to 200)
        assertTrue(passes(ExitTrap.exitIn(open(HiddenFilesActivity::class.java, "11-hidden")), "HiddenFilesActivity.onCreate"))
        // The Songs tab's list: the song is in the media store, the library reads the app's database
        assertEquals(1, onDevice())
        assertEquals(emptyList<Song>(), AppGlobals.getInstance().getSongs(false))
    }

    @Test
    fun hiddenFolderSongOnTheHiddenSongsScreen() {
        // The hidden-songs page (behind HiddenFilesActivity's check) splits the songs combineSongs gives it by isHide
        val music = File(Environment.getExternalStorageDirectory(), "Music")
        val songs = listOf("Hidden/a.mp3", "b.mp3").mapIndexed { i, name -> Song().apply { id = i + 1L; path = File(music, name).path; size = 200_000; duration = 200_000 } }
        val hidden = listOf(IncludeExcludeItem(IncludeExcludeItem.EXCLUDE, File(music, "Hidden").path))
        val (hiddenSongs, visible) = AppGlobals.combineSongs(songs, hidden, CacheConfigLoader.loadConfig(RuntimeEnvironment.getApplication())).partition { it.isHide == 1 }
        assertEquals(listOf(1L) to listOf(2L), hiddenSongs.map { it.id } to visible.map { it.id })
    }

    @Test
    fun rescanWithMinimumLength() {
        openMain("short.mp3" to 10, "long.mp3" to 180)
        assertTrue(passes(ExitTrap.exitIn(open(SongScanActivity::class.java, "11-scan")), "SongScanActivity.onCreate"))
        // The sync service that the scan and main screens start
        MusicSyncService.Starter.start(main, null)
        val sync = Robolectric.buildIntentService(MusicSyncService::class.java, shadowOf(main.application).nextStartedService)
        runCatching { sync.create() } // the player's binding gets no binder here
        sync.handleIntent()
        // Both files are in the media store; the app's own query names a hidden column and gets neither
        assertEquals(2, onDevice())
        assertEquals(emptyList<Song>(), MediaLoader.querySongs(main))
        assertEquals(emptyList<Song>(), AppGlobals.getInstance().getSongs(true))
    }

    @Test
    fun rescanProgress() {
        openMain("a.mp3" to 10)
        // The rescan as the scan screen (stopped at its check) starts it (BackupLogger): the screen shows each report × 100, so the last is 1, not 100
        val picked = mutableListOf<Float>()
        val config = VolumeScanConfig(VolumeScanConfig.Builder().apply { paths = setOf(Environment.getExternalStorageDirectory().path) })
        val scan = ExportDialog.create(main, config, object : ExportCallback {
            override fun onMediaPicked(done: Float, path: String?, uri: Uri?, video: Boolean) { picked += done }
            override fun onFilesShared(context: android.content.Context?, list: List<String>, list2: List<Pair<String, Uri>>) {}
        })
        repeat(200) { if (scan.state < 2) { Thread.sleep(50); idle() } }
        assertEquals(listOf(1f), picked)
    }

    @Test
    fun cloudBackupNotSignedIn() {
        openMain()
        val error = open(BRActivity::class.java, "11-backup")
        assertTrue(passes(error, "BRActivity.onCreate") && passes(error, drive))
        // The user taps "Back up"
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        assertTrue(passes(runCatching { (screen as BRActivity).binding.firstOperationView.performClick() }.exceptionOrNull(), drive))
        val started = generateSequence { shadowOf(main.application).nextStartedService }.map { it.component!!.className }.toList()
        assertTrue(started.none { it.endsWith("BackupForegroundService") })
    }

    @Test
    fun cloudDeleteWhoseDriveCallsAllFailIsNotReportedAsDone() {
        // The restore list, read from a Drive, holds the cloud backup's song; the user selects it and confirms its delete, which fails at Drive's hidden scopes
        val app = RuntimeEnvironment.getApplication()
        val vm = RestoreSelectorViewModel(app)
        vm.cloudIndex.value = CloudIndex(DriveBackupStorage(Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), null).build(), app.cacheDir), DatabaseProvider.getDatabase(app))
        val props = SongProps(null, null, null, null, 0, null, null, lyricFileId = null, lyricFileName = null)
        vm.restoreState.value = RestoreSelectorViewModel.RestoreState(emptyList(), listOf(CloudSong("a.mp3", "a.mp3", props)))
        vm.toggleSong("a.mp3")
        vm.deleteSelected()
        settle()
        assertEquals(listOf(RestoreDeleteCoordinator.DeleteOutcome.Cancelled), vm.deleteState.eventFlow.replayCache)
    }

    @Test
    fun backupProgressRingPaintsTrackAndArcInTheirColours() {
        openMain()
        open(BRActivity::class.java, "52-backup-progress")
        // The backup hub's running card and its progress ring, half done through the call that the executing list's rows make
        val ring = (screen as BRActivity).binding.runningView.binding.progressView
        ring.setProgress(0.5f)
        ring.measure(View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY))
        ring.layout(0, 0, 96, 96)
        val bitmap = android.graphics.Bitmap.createBitmap(96, 96, android.graphics.Bitmap.Config.ARGB_8888)
        ring.draw(android.graphics.Canvas(bitmap))
        // The arc runs clockwise from the top to the bottom over the right half; the left half shows the track
        val middle = 48
        val edge = (ring.strokeWidth / 2).toInt()
        assertNotEquals(ring.trackColor, ring.progressColor)
        assertEquals(ring.trackColor to ring.progressColor, bitmap.getPixel(edge, middle) to bitmap.getPixel(95 - edge, middle))
    }

    @Test
    fun backupHubShowsItsActionsAgainWhenTheNetworkComesBack() {
        openMain()
        val tracker = NetworkTypeTracker()
        val wifi = ShadowNetwork.newInstance(52)
        tracker.onLost(wifi)
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // The backup hub: onCreate stops at Drive's hidden scopes, and so do its started collectors
            val ctl = Robolectric.buildActivity(BRActivity::class.java, Intent(main, BRActivity::class.java))
            assertTrue(passes(runCatching { ctl.create() }.exceptionOrNull(), drive))
            ctl.start()
            idle()
            assertTrue(uncaught.any { passes(it, drive) })
            val hub = ctl.get().binding
            // Without a network, the user taps "Retry": the no-network state, the backup and restore actions hidden
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            hub.noNetworkBinding.retryButton.performClick()
            assertTrue(hub.noNetworkBinding.root.isVisible && hub.contentLayout.isGone)
            // The network comes back through the app's network callback and the user taps "Retry": the actions show again
            tracker.onCapabilitiesChanged(wifi, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // (the account panel then stops at Drive)
            assertTrue(passes(runCatching { hub.noNetworkBinding.retryButton.performClick() }.exceptionOrNull(), drive))
            assertTrue(hub.noNetworkBinding.root.isGone)
            assertTrue(hub.contentLayout.isVisible)
        } finally {
            thread.uncaughtExceptionHandler = handler
            tracker.onLost(wifi)
        }
    }

    @Test
    fun recycleBinDeleteAndRestoreResultsReachTheirOwnHandlers() {
        openMain()
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            open(RecycleBinActivity::class.java, "52-recycle-bin")
            val bin = screen as RecycleBinActivity
            val song = TrashSong(
                songId = 1, title = "a", duration = 200_000, artist = "<unknown>", albumId = 1, album = "Music",
                path = File(Environment.getExternalStorageDirectory(), "Music/a.mp3").path, mediaType = 0,
                sizeBytes = 200_000, dateModified = 0, playlistIds = emptyList(), originalPath = null
            )
            val request = IntentSenderRequest.Builder(PendingIntent.getActivity(bin, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender).build()
            // The system's delete request for the selected song, handed over as deleteSelectedSongs does, and the user allows it
            bin.viewModel.pendingDelete = listOf(song)
            bin.deleteLauncher.launch(request)
            shadowOf(bin).callOnActivityResult(shadowOf(bin).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, Intent())
            settle()
            assertEquals(RecycleBinViewModel.RecycleBinEvent.Deleted(1), bin.viewModel.statusData.value)
            // The system's restore request, handed over as restoreSelectedSongs does, and the user allows it
            bin.viewModel.pendingRestore = listOf(song)
            bin.restoreLauncher.launch(request)
            shadowOf(bin).callOnActivityResult(shadowOf(bin).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, Intent())
            settle()
            assertEquals(RecycleBinViewModel.RecycleBinEvent.Restored(1), bin.viewModel.statusData.value)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }
}

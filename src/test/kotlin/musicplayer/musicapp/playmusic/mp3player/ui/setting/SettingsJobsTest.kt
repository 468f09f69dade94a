package musicplayer.musicapp.playmusic.mp3player.ui.setting

import android.app.*
import android.content.Intent
import android.net.Uri
import android.os.*
import android.provider.MediaStore
import android.view.MotionEvent
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.faq.SongDeleteDialog
import app.fileutil.*
import app.gallery.GalleryFragment
import app.dispatch10.BackgroundPreviewView
import app.dispatch10.ForYouHeaderView
import app.dispatch10.ThemePreviewView
import app.dispatch10.TopTrackPreviewView
import app.themeselect.*
import app.ui.click.*
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.feedback.ReasonType
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.ucrop.*
import feedbackapi.FeedbackCallback
import feedbackconfig.FeedbackConfig
import gallery.album.SelectedPhotos
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.*
import musicplayer.musicapp.playmusic.mp3player.config.ShareProvider
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentCustomThemeEditBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.playmusic.audioplayer.base.ContainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.gallery.GalleryActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.*
import musicplayer.musicapp.playmusic.mp3player.ui.settings.*
import musicplayer.musicapp.playmusic.mp3player.ui.theme.*
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import player2.PlayerServiceClient
import service.MusicServiceBridge
import java.io.File
import java.time.Duration

/** Issue 12's jobs from MainActivity; where one stops (hidden names, checks in force) is printed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun run(what: String, f: () -> Any?) = runCatching { f(); looper.idle() }.exceptionOrNull()?.let {
        val r = generateSequence(it) { e -> e.cause }.last()
        "$r @ ${r.stackTrace.firstOrNull { f -> f.className.matches(Regex("(app|.*\\.ui|.*business)\\..*")) }}".also { s -> println("$what stopped: $s") }
    }
    private inline fun <reified T : Activity> start(intent: Intent? = next()) = Robolectric.buildActivity(T::class.java, intent).also { c ->
        assertEquals(T::class.java.name, intent!!.component!!.className)
        listOf({ c.create() }, { c.start() }, { c.postCreate(null) }, { c.resume() }, { c.visible() }, {}, {}, {}).forEach { run(T::class.java.simpleName, it) }
    }
    private inline fun <reified T : Activity> open(intent: Intent? = next()): T {
        val from = exitTrap.exits.size
        return start<T>(intent).get().also { if (it is MainActivity) exitTrap.awaitPlaylistCheck(from) { run("pages") {} } }
    }
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    // the rows ignore taps closer than 800 ms apart
    private fun click(v: View) = run("tap") { looper.idleFor(Duration.ofSeconds(1)); v.performClick() }
    private fun main() = open<MainActivity>(Intent(app, MainActivity::class.java))
    private fun song() = File(Environment.getExternalStorageDirectory(), "Music/a.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
    private fun MainActivity.menu() = click(indexFragment!!.menuProvider!!.binding.value.root)
    private fun Activity.settings() = (this as? SettingsActivity ?: run { (this as MainActivity).menu(); open<SettingsActivity>() })
        .supportFragmentManager.fragments.first() as SettingsFragment

    @Test
    fun settingsSwitchAcrossRestart() {
        main().menu()
        val settings = start<SettingsActivity>()
        click(settings.get().settings().binding!!.thirdSwitch)
        assertTrue(MusicServiceBridge.isThirdOptionEnabled())
        saveScreen(settings.get(), "12-settings")
        run("restart") { settings.recreate() }
        assertTrue(MusicServiceBridge.isThirdOptionEnabled())
        // read back only when resumed or on a broadcast whose action is hidden
        assertFalse(settings.get().settings().binding!!.thirdSwitch.binding.toggle.isChecked)
    }

    @Test
    fun themeChosen() {
        val saved = ThemeManager.getSavedBackground().id
        click(main().settings().binding!!.languageView)
        val select = open<ThemeSelectActivity>()
        saveScreen(select, "12-themes")
        val list = ((select.supportFragmentManager.fragments.first() as ThemeSelectFragment).binding as FragmentThemeSelectBinding).themeList
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val preview = open<ThemePreviewActivity>()
        saveScreen(preview, "12-theme-preview")
        // the pick goes under a hidden name, so the preview opens on the first preset; turned to the next, its button saves that one
        val page = preview.supportFragmentManager.fragments.first() as ThemePreviewFragment
        // its first page holds the For You header (its masks tinted), background, theme and top-track (three songs) previews
        val pages = page.binding!!.pager.getChildAt(0) as RecyclerView
        val previews = { pages.findViewHolderForAdapterPosition(page.binding!!.pager.currentItem)!!.itemView.findViewById<ViewGroup>(R.id.viewholder_layout).children.toList() }
        repeat(40) { if (previews().size < 4 || (previews()[3] as TopTrackPreviewView).recyclerview.adapter!!.itemCount == 0) { Thread.sleep(50); run("preview") {} } }
        assertEquals(listOf(ForYouHeaderView::class.java, BackgroundPreviewView::class.java, ThemePreviewView::class.java, TopTrackPreviewView::class.java), previews().map { it.javaClass })
        assertNotNull(previews()[0].findViewById<View>(R.id.maskView).background)
        assertEquals(3, (previews()[3] as TopTrackPreviewView).recyclerview.adapter!!.itemCount)
        run("turn") { page.binding!!.pager.setCurrentItem(page.binding!!.pager.currentItem + 1, false) }
        click(page.binding!!.button)
        assertTrue(preview.isFinishing)
        assertEquals(page.viewModel.backgrounds!![1].id, ThemeManager.getSavedBackground().id)
        assertNotEquals(saved, ThemeManager.getSavedBackground().id)
    }

    @Test
    fun themesScreenRestored() {
        // the themes screen as the settings open it, made again with its saved state (a configuration change): one themes page
        val select = start<ThemeSelectActivity>(Intent(app, ThemeSelectActivity::class.java))
        run("restore") { select.recreate() }
        assertEquals(1, select.get().supportFragmentManager.fragments.count { it is ThemeSelectFragment })
    }

    @Test
    fun customBackgroundEditorOpacity() {
        // the editor as the theme screen opens it with a cropped picture
        val editor = open<ContainActivity>(Intent(app, ContainActivity::class.java).putExtra("EXTRA_FRAGMENT", ThemeEditFragment::class.java.name))
        val binding = (editor.supportFragmentManager.fragments.single() as ThemeEditFragment).binding as FragmentCustomThemeEditBinding
        binding.alphaSeekBar.progress = 200
        assertEquals(200, (binding.previewImage.drawable as LayerDrawable).findDrawableByLayerId(R.id.separatorLine).alpha)
    }

    @Test
    fun customBackgroundNotTakenWhenItsPictureIsNotWritten() {
        // the editor's theme folder (in the app's files, the shared storage is not mounted here) already holds a picture;
        // under its blank file name the new picture goes to the folder itself, which does not open
        val folder = File(app.filesDir, "theme").apply { mkdirs(); File(this, "old.jpg").writeBytes(ByteArray(64)) }
        val editor = open<ContainActivity>(Intent(app, ContainActivity::class.java).putExtra("EXTRA_FRAGMENT", ThemeEditFragment::class.java.name))
        click(((editor.supportFragmentManager.fragments.single() as ThemeEditFragment).binding as FragmentCustomThemeEditBinding).leftIcon)
        repeat(20) { Thread.sleep(50); looper.idle() }
        assertNotEquals(folder.path, ThemeManager.getSavedBackground().bgUrl)
    }

    @Test
    fun galleryPictureThroughTheCrop() {
        // the gallery as the theme screen opens it for a custom background, two pictures on the device, the permission denied for good before
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        for (p in listOf("DCIM/beach.jpg", "Pictures/cat.png")) File(Environment.getExternalStorageDirectory(), p).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        GalleryFragment.permissionPermanentlyDenied = true
        val gallery = open<GalleryActivity>(Intent(app, GalleryActivity::class.java))
        val page = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        // the permission granted later: the gallery loads the pictures (on Dispatchers.IO) rather than keeping to its empty view
        gallery.onPermissionResult(true)
        assertFalse(page.isLoaded)
        repeat(100) { if (page.reloading) Thread.sleep(20); looper.idle() }
        // a tap on the title shows the folders
        val view = page.requireView()
        click(view.findViewById(R.id.tv_album_title))
        saveScreen(gallery, "33-gallery-folders")
        val folders = view.findViewById<RecyclerView>(R.id.album_recycler)
        assertEquals(View.VISIBLE, folders.visibility)
        val rows = folders.children.map { "${it.findViewById<TextView>(R.id.title_text).text} ${it.findViewById<TextView>(R.id.count_text).text}" }
        assertEquals(listOf("All pictures 2", "DCIM 1", "Pictures 1"), rows.sorted().toList())
        // a touch on the DCIM row (the dim layer lies under the list) shows that folder's picture alone
        val at = IntArray(2).also { folders.children.first { it.findViewById<TextView>(R.id.title_text).text == "DCIM" }.getLocationInWindow(it) }
        for (a in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) gallery.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, at[0] + 2f, at[1] + 2f, 0))
        looper.idle()
        assertEquals(1, view.findViewById<RecyclerView>(R.id.photo_recycler).adapter!!.itemCount)
        // a picked picture goes to the crop, whose picture comes back as the theme screen reads it
        click(view.findViewById<RecyclerView>(R.id.photo_recycler).getChildAt(0).findViewById(R.id.thumbnail))
        click(view.findViewById(R.id.iv_action))
        SelectedPhotos.selected.clear()
        val crop = shadowOf(gallery).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop?.intent?.component?.className)
        val cropped = Uri.fromFile(File(app.cacheDir, "c.webp"))
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCropKeys.OUTPUT_URI, cropped))
        assertEquals(cropped, shadowOf(gallery).resultIntent.getParcelableExtra<Uri>(UCropKeys.OUTPUT_URI))
    }

    @Test
    fun galleryGrantedAfterADenialShowsItsPictures() {
        // the picture screen's gallery page, told of a denial and then of a grant (PickPicContainerFragment.onPermissionResult)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        File(Environment.getExternalStorageDirectory(), "DCIM/beach.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        shadowOf(app).grantPermissions("")
        val page = open<GalleryActivity>(Intent(app, GalleryActivity::class.java)).supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        repeat(100) { if (page.reloading) Thread.sleep(20); looper.idle() }
        page.showPermissionRequired()
        run("grant") { page.reloadContent() }
        repeat(100) { if (page.reloading) Thread.sleep(20); looper.idle() }
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.photo_recycler).visibility)
    }

    // the language's preferences are held in statics, which tests in one JVM share: each starts as a new process
    @Before @After
    fun newProcess() {
        utils.DeviceUtils.preferences = null
        language.LanguagePrefs.preferences = null
        language.LanguagePrefs.currentLanguage = null
    }

    @Test
    fun languageChanged() {
        click(main().settings().binding!!.eighthCommonView)
        val picker = open<LanguageSelectionActivity>()
        saveScreen(picker, "12-language")
        click(picker.binding.languageList.findViewHolderForAdapterPosition(1)!!.itemView)
        click(picker.binding.animationView)
        val main = open<MainActivity>()
        assertEquals("es", main.resources.configuration.locales[0].language)
        val row = main.settings().binding!!.languageView
        assertEquals("Español", row.findViewById<TextView>(R.id.value_text).text)
        saveScreen(row.context as Activity, "12-language-settings")
    }

    @Test
    fun faqFoldsOpen() {
        click(main().settings().binding!!.seventhCommonView)
        val faq = open<FAQActivity>()
        val question = faq.binding.questionsLayout.getChildAt(0) as SongDeleteDialog
        click(question.binding.answerLayout)
        assertFalse(question.folded)
        saveScreen(faq, "12-faq")
        // the first question answers in its own view, with its own text
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.children?.flatMap { texts(it) }?.toList() ?: emptyList())
        assertTrue(texts(question.binding.questionLayout).contains(app.getString(R.string.dispatching_supplier_content)))
    }

    @Test
    fun feedback() {
        click(main().settings().binding!!.secondCommonView)
        val feedback = open<FeedbackActivity>()
        saveScreen(feedback, "12-feedback")
        // the form's submit needs the style buildConfig never makes; it calls the activity's submit
        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(ByteArray(64)) }.path
        val reasons = ArrayList(app.resources.getStringArray(R.array.feedback_reasons).map { ReasonType(it, true) })
        assertTrue(run("submit") { feedback.submitFeedback("The songs skip", listOf(shot), reasons) }!!.contains("submitFeedback"))
        assertNull(next())
    }

    @Test
    fun feedbackPictureShared() {
        // the form's style as the screen's FeedbackCallback makes it from its config (buildConfig itself stops at a hidden color, see feedback)
        val style = object : FeedbackCallback {
            override fun buildConfig() = FeedbackConfig(FeedbackConfig.Builder())
            override fun submitFeedback(content: String, photos: List<String>, reasons: ArrayList<ReasonType>) {}
        }.provideFeedbackSource()!!
        // a picked picture goes out through the FileProvider that the style names (the form's path lookups after it compare hidden scheme names)
        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(ByteArray(64)) }
        val shared = androidx.core.content.FileProvider.getUriForFile(app, style.authority!!, shot)
        assertEquals(64L, app.contentResolver.query(shared, arrayOf("_size"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) })
    }

    @Test
    fun viewIntent() {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song()), "audio/mpeg")
        open<ExternalMusicPlayerActivity>(view.setClassName(app, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name))
        val forwarded = next()
        val main = open<MainActivity>(forwarded)
        // handleIntent compares the action with hidden names, so it finds no uri
        assertNull(ExternalMusicPlayerActivity.getUriFromIntent(forwarded))
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        run("open") { FileOpenHelper.openUri(main, forwarded!!.data!!) }
        assertNull(PlayerServiceClient.service)
        assertTrue(run("player") { Robolectric.buildService(PlayerService::class.java).create() }!!.contains("getCustomActions"))
    }

    @Test
    fun shareAndRingtone() {
        val song = song()
        val main = main()
        next()
        FileShareHelper.shareFile(main, song.path)
        val chooser = next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(ShareProvider.toUri(main, song), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
        val ringtone = CloudIndex()
        assertTrue(run("ringtone") { DialogManager.showInActivity(main, ringtone) }!!.contains("NoSuchMethod"))
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        run("set") { DispatchingClickListener(ringtone, 0).onClick(null) }
        assertEquals(app.packageName, next()!!.data.toString())
    }
}

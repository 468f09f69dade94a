package musicplayer.musicapp.playmusic.mp3player.ui.setting

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import app.faq.SongDeleteDialog
import app.fileutil.FileOpenHelper
import app.fileutil.FileShareHelper
import app.themeselect.ThemePreviewFragment
import app.themeselect.ThemeSelectFragment
import app.ui.click.CloudIndex
import app.ui.click.DispatchingClickListener
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.feedback.ReasonType
import dev.android.player.business.service.PlayerService
import musicplayer.musicapp.playmusic.mp3player.*
import musicplayer.musicapp.playmusic.mp3player.config.ShareProvider
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.ExternalMusicPlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.*
import musicplayer.musicapp.playmusic.mp3player.ui.theme.*
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import player2.PlayerServiceClient
import service.MusicServiceBridge
import java.io.File
import java.time.Duration

/** Issue 12's jobs from MainActivity; where the program stops (hidden names, checks in force) is printed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Runs [f] and the looper; gives (and prints) what stopped it and where in the app. */
    private fun run(what: String, f: () -> Any?) = runCatching { f(); looper.idle() }.exceptionOrNull()?.let {
        val r = generateSequence(it) { e -> e.cause }.last()
        "$r @ ${r.stackTrace.firstOrNull { f -> f.className.startsWith("app.") || f.className.contains(".ui.") || f.className.contains("business") }}".also { s -> println("$what stopped: $s") }
    }

    /** Starts the activity the program asked for, as the system does. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = next()) = Robolectric.buildActivity(cls, intent).also { c ->
        assertEquals(cls.name, intent!!.component!!.className)
        listOf({ c.create() }, { c.start() }, { c.postCreate(null) }, { c.resume() }, { c.visible() }, {}, {}, {}).forEach { run(cls.simpleName, it) }
    }
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = next()) = start(cls, intent).get()
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    // the rows ignore taps closer than 800 ms apart
    private fun click(v: View) = run("tap") { looper.idleFor(Duration.ofSeconds(1)); v.performClick() }
    private fun main() = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
    private fun song() = File(Environment.getExternalStorageDirectory(), "Music/a.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1024)) }
    private fun Activity.settings() = (this as? SettingsActivity ?: run { click((this as MainActivity).indexFragment!!.menuProvider!!.binding.value.root); open(SettingsActivity::class.java) })
        .supportFragmentManager.fragments.first() as SettingsFragment

    @Test
    fun settingsOpenAndTheThirdSwitchIsStoredButNotShownAfterRestart() {
        click(main().indexFragment!!.menuProvider!!.binding.value.root)
        val settings = start(SettingsActivity::class.java)
        click(settings.get().settings().binding!!.thirdSwitch)
        assertTrue(MusicServiceBridge.isThirdOptionEnabled())
        saveScreen(settings.get(), "12-settings")
        run("restart") { settings.recreate() }
        assertTrue(MusicServiceBridge.isThirdOptionEnabled())
        // read back only when resumed or on a broadcast whose action is hidden
        assertFalse(settings.get().settings().binding!!.thirdSwitch.binding.toggle.isChecked)
    }

    @Test
    fun themeIsChosenButNotSaved() {
        val saved = ThemeManager.getSavedBackground().id
        click(main().settings().binding!!.languageView)
        val select = open(ThemeSelectActivity::class.java)
        saveScreen(select, "12-themes")
        val list = ((select.supportFragmentManager.fragments.first() as ThemeSelectFragment).binding as FragmentThemeSelectBinding).themeList
        click(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val preview = open(ThemePreviewActivity::class.java)
        saveScreen(preview, "12-theme-preview")
        // the preview's button only closes it; only a custom picture is saved, under a hidden file name
        click((preview.supportFragmentManager.fragments.first() as ThemePreviewFragment).binding!!.button)
        assertTrue(preview.isFinishing)
        assertEquals(saved, ThemeManager.getSavedBackground().id)
    }

    @Test
    fun languageIsChangedAndShown() {
        utils.DeviceUtils.preferences = null // as in a new process: one preferences object (tests share statics)
        language.LanguagePrefs.preferences = null
        click(main().settings().binding!!.eighthCommonView)
        val picker = open(LanguageSelectionActivity::class.java)
        saveScreen(picker, "12-language")
        click(picker.binding.languageList.findViewHolderForAdapterPosition(1)!!.itemView)
        click(picker.binding.animationView)
        val main = open(MainActivity::class.java)
        println("lang ${language.LanguagePrefs.preferences?.all} ${utils.DeviceUtils.preferences?.all} ${main.baseContext.resources.configuration.locales}")
        assertEquals("es", main.resources.configuration.locales[0].language)
        saveScreen(main.settings().requireActivity(), "12-language-settings")
    }

    @Test
    fun faqFoldsOpen() {
        click(main().settings().binding!!.seventhCommonView)
        val faq = open(FAQActivity::class.java)
        val question = faq.binding.questionsLayout.getChildAt(0) as SongDeleteDialog
        click(question.binding.answerLayout)
        assertFalse(question.folded)
        saveScreen(faq, "12-faq")
    }

    @Test
    fun feedbackStopsAtHiddenNames() {
        click(main().settings().binding!!.secondCommonView)
        val feedback = open(FeedbackActivity::class.java)
        saveScreen(feedback, "12-feedback")
        // the form's own submit needs the style that buildConfig never makes; the activity's submit is what it calls
        val picture = File(app.cacheDir, "shot.png").apply { writeBytes(ByteArray(64)) }
        val reasons = ArrayList(app.resources.getStringArray(R.array.feedback_reasons).map { ReasonType(it, true) })
        assertTrue(run("submit") { feedback.submitFeedback("The songs skip", listOf(picture.path), reasons) }!!.contains("submitFeedback"))
        assertNull(next())
    }

    @Test
    fun viewIntentReachesMainActivityButNotThePlayer() {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(song()), "audio/mpeg")
        open(ExternalMusicPlayerActivity::class.java, view.setClassName(app, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name))
        val forwarded = next()
        val main = open(MainActivity::class.java, forwarded)
        // handleIntent compares the action with hidden names, so it finds no uri
        assertNull(ExternalMusicPlayerActivity.getUriFromIntent(forwarded))
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        run("open") { FileOpenHelper.openUri(main, forwarded!!.data!!) }
        assertNull(PlayerServiceClient.service)
        assertTrue(run("player") { Robolectric.buildService(PlayerService::class.java).create() }!!.contains("getCustomActions"))
    }

    @Test
    fun shareAndRingtoneSendTheirIntents() {
        val song = song()
        val main = main()
        next()
        FileShareHelper.shareFile(main, song.path)
        val chooser = next()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(ShareProvider.toUri(main, song), shared.data)
        println("share: $shared ${shared.extras}")
        val ringtone = CloudIndex()
        assertTrue(run("ringtone") { DialogManager.showInActivity(main, ringtone) }!!.contains("NoSuchMethod"))
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        run("set") { DispatchingClickListener(ringtone, 0).onClick(null) }
        assertEquals(app.packageName, next()!!.data.toString())
    }
}

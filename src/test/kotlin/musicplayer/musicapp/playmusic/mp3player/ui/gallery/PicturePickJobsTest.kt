package musicplayer.musicapp.playmusic.mp3player.ui.gallery

import android.app.Activity
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.LambdaDispatcher
import app.gallery.GalleryFragment
import app.pelnorix.NetPicUseDialog
import app.pelnorix.PickImageBottomSheetDialog
import app.valralix.NetSearchPicFragment
import app.valralix.PickPicContainerFragment
import bindings.InflateMethodCache
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.app.business.dialog.databinding.DialogBaseBottomTranslucentBinding
import dev.android.player.business.service.PlayerService
import dev.android.player.framework.ucrop.UCropActivity
import dev.android.player.framework.ucrop.UCropKeys
import gallery.album.SelectedPhotos
import mediastore.MediaStoreStandIn
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.saveScreen
import musicplayer.playmusic.audioplayer.base.ContainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.time.Duration
import java.util.concurrent.Executor

/** Picking a picture: the gallery's single pick, and a searched picture's crop handed back to the screen that asked for it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PicturePickJobsTest {
    @get:Rule val exitTrap = ExitTrap()
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    // what a stop (a blank-named animation's failed load, say) leaves queued still runs, as the looper would go on
    private fun run(block: () -> Unit) = runCatching { block(); looper.idle() }.exceptionOrNull()?.also { println("stopped: $it"); runCatching { looper.idle() } }
    // the rows ignore taps closer than 800 ms apart; a wait that a blank-named animation's failed load cut short is run again
    private fun pause() = run { looper.idleFor(Duration.ofSeconds(1)) }
    private fun click(v: View) = run { pause()?.let { pause() }; v.performClick() }
    private fun settle() = repeat(30) { Thread.sleep(50); run { } }
    private fun picture(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs(); outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private val loader = LottieTask.EXECUTOR

    @After
    fun forget() {
        LottieTask.EXECUTOR = loader
        SelectedPhotos.selected.clear()
        InflateMethodCache.methods.clear()
        DialogManager.currentDialog = null
    }

    @Test
    fun aSecondTapOnThePickedPictureTakesThePickBack() {
        // the gallery as the theme screen opens it, two pictures on the device, the storage permission (its hidden, blank name) granted
        SelectedPhotos.selected.clear()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        listOf("DCIM/beach.png", "Pictures/cat.png").forEach { picture(it) }
        shadowOf(app).grantPermissions("")
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java)).also { c -> run { c.setup() } }.get()
        val page = gallery.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        repeat(100) { if (page.reloading) Thread.sleep(20); looper.idle() }
        val pictures = page.requireView().findViewById<RecyclerView>(R.id.photo_recycler)
        assertEquals(2, pictures.adapter!!.itemCount)
        // the first picture tapped: picked, the count shows one
        click(pictures.getChildAt(0).findViewById(R.id.thumbnail))
        val count = page.requireView().findViewById<TextView>(R.id.tv_count)
        assertEquals(View.VISIBLE to "1", count.visibility to count.text.toString())
        // tapped again: the pick is taken back, the count goes, and the done button starts no crop
        click(pictures.getChildAt(0).findViewById(R.id.thumbnail))
        saveScreen(gallery, "54-gallery-unpicked")
        click(page.requireView().findViewById(R.id.iv_action))
        println("gallery: picked after a second tap ${SelectedPhotos.selected.map { it.path }}, count ${count.visibility}")
        assertEquals(View.GONE, count.visibility)
        assertNull(shadowOf(gallery).nextStartedActivityForResult)
    }

    @Test
    fun aSearchedPictureCroppedWhileTheScreenIsMadeAgainReachesTheScreen() {
        // the sheet's inflate, handed in as its hidden name would find it; the player service cannot be bound here
        InflateMethodCache.methods[DialogBaseBottomTranslucentBinding::class.java] =
            DialogBaseBottomTranslucentBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        shadowOf(app).grantPermissions("")
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlayerService::class.java))
        DialogManager.currentDialog = null
        // a picture on the device (the gallery page beside the search leaves the screen when it finds none) and the found one
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        picture("DCIM/beach.png")
        val found = Uri.fromFile(picture("Download/sky.png")).toString()
        // the picture screen as the cover editor opens it; its search page hands a found picture's address on, as a tap on the picture does
        val intent = Intent(app, ContainActivity::class.java).putExtra("EXTRA_FRAGMENT", PickPicContainerFragment::class.java.name)
        val host = Robolectric.buildActivity(ContainActivity::class.java, intent)
        run { host.setup() }
        settle()
        val search = host.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<NetSearchPicFragment>().single()
        // a blank-named animation's failed load, finished on Lottie's thread but not yet handed on, would stop the sheet's
        // set-up, or the new one's, at once on a busy machine (its button left without its tap): from here Lottie loads on the main looper
        LottieCompositionFactory.clearCache(app)
        LottieTask.EXECUTOR = Executor { Handler(Looper.getMainLooper()).post(it) }
        run { LambdaDispatcher(search, 3).invoke(found) }
        settle()
        // the sheet loads the picture; its button, then the choice of this picture, start the crop
        val sheet = host.get().supportFragmentManager.fragments.filterIsInstance<NetPicUseDialog>().single()
        val button = sheet.requireView().findViewById<View>(R.id.use_button)
        repeat(200) { if (!button.isEnabled) { Thread.sleep(50); run { } } }
        click(button)
        val choice = sheet.childFragmentManager.fragments.filterIsInstance<PickImageBottomSheetDialog>().single()
        click((choice.requireView() as ViewGroup).getChildAt(0))
        val crop = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
        // the screen is made again while the crop runs (a turn of the device); the crop answers as the new screen starts,
        // before its sheet, made again too, has loaded the picture again
        val saved = Bundle()
        run { host.saveInstanceState(saved).pause().stop().destroy() }
        val again = Robolectric.buildActivity(ContainActivity::class.java, intent)
        val cropped = Uri.fromFile(File(app.cacheDir, "sky.webp"))
        val answered = runCatching {
            again.create(saved).start()
            shadowOf(again.get()).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCropKeys.OUTPUT_URI, cropped))
        }.exceptionOrNull().also { run { again.postCreate(saved).resume() } }
        println("the crop's answer to the screen made again: ${answered?.let { "$it at ${it.stackTrace.firstOrNull { f -> f.className.startsWith("app.") }}" } ?: "taken"}, the screen finishing ${again.get().isFinishing}")
        assertNull(answered)
        assertTrue(again.get().isFinishing)
        assertEquals(cropped, shadowOf(again.get()).resultIntent.getParcelableExtra<Uri>(UCropKeys.OUTPUT_URI))
    }

    @Test
    fun theGalleryTurnedHoldsOnePage() {
        // the gallery as the theme screen opens it, a picture on the device, the storage permission (its hidden, blank name) granted
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        picture("DCIM/beach.png")
        shadowOf(app).grantPermissions("")
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, Intent(app, GalleryActivity::class.java)).also { c -> run { c.setup() } }
        // turned: the screen is made again from its saved state
        run { gallery.recreate() }
        val pages = gallery.get().supportFragmentManager.fragments.filterIsInstance<GalleryFragment>()
        println("gallery pages after a turn: ${pages.size}")
        assertEquals(1, pages.size)
    }
}

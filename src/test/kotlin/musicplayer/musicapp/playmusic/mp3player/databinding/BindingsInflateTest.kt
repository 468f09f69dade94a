package musicplayer.musicapp.playmusic.mp3player.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.AppContextHolder
import app.settings.PlayingSpeedChangeDialog
import java.io.File
import musicplayer.musicapp.playmusic.mp3player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import musicplayer.musicapp.playmusic.mp3player.ExitTrap
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every compiled view-binding class inflates its layout and finds all the views its bind() looks up. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    @get:Rule val exitTrap = ExitTrap()

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private var inflater = LayoutInflater.from(context)

    // The app's views read the application context from AppContextHolder, which base.BaseApplication sets at start.
    @Before
    fun holdTheApplication() = AppContextHolder.init(RuntimeEnvironment.getApplication())

    private fun bindingClasses(): List<Class<*>> {
        val root = File("target/classes")
        return root.walk()
            .filter { it.path.contains("/databinding/") && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace('/', '.') }
            .filterNot { it.startsWith("androidx.") || it.startsWith("com.") }
            .map { Class.forName(it) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .toList()
    }

    private fun layoutOf(type: Class<*>): Int {
        val name = type.simpleName.removeSuffix("Binding")
            .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").replace(Regex("(?<=[a-z]{2})(?<!v)(?=\\d)"), "_").lowercase()
        return context.resources.getIdentifier(name, "layout", context.packageName)
    }

    // A binding of a <merge> layout has no inflate(): inflate its layout into a parent and bind that.
    private fun inflateMerged(type: Class<*>): Any? {
        val layout = layoutOf(type)
        val parent = FrameLayout(inflater.context)
        inflater.inflate(layout, parent, true)
        return type.getMethod("bind", View::class.java).invoke(null, parent)
    }

    // Views that only live in the main screen cast their context to MainActivity: they inflate in one. A Lottie
    // animation whose asset name is a hidden string (blank in this build), or a signing-certificate check in force,
    // stops a view where it stops the app.
    private fun castToMain(e: Throwable) = rootOf(e).let { it is ClassCastException && it.message!!.contains("MainActivity") }

    private fun hiddenOrChecked(e: Throwable): Boolean = ExitTrap.exitIn(e) != null || rootOf(e).let { root ->
        root is java.io.FileNotFoundException && root.message.isNullOrEmpty() &&
            root.stackTrace.any { it.className.startsWith("com.airbnb.lottie") }
    }

    private fun rootOf(e: Throwable): Throwable = generateSequence(e) { it.cause }.last()

    private fun inflate(type: Class<*>): String? {
        val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
        // A binding that a custom view binds over its own layout (no layout of the binding's name) is the view's.
        if (inflate == null && layoutOf(type) == 0) return null
        val binding = (if (inflate != null) inflate.invoke(null, inflater) else inflateMerged(type)) as ViewBinding
        return if (binding.root == null) "${type.name}: no root" else null
    }

    @Test
    fun everyBindingInflates() {
        val types = bindingClasses()
        assertTrue(types.isNotEmpty())
        val inMain = mutableListOf<Class<*>>()
        val failures = types.mapNotNull { type ->
            try {
                inflate(type)
            } catch (e: Throwable) {
                if (castToMain(e)) inMain.add(type)
                if (castToMain(e) || hiddenOrChecked(e)) null else "${type.name}: ${(e.cause ?: e)}"
            }
        }.toMutableList()
        val main = Robolectric.buildActivity(MainActivity::class.java).also { runCatching { it.setup() } }.get()
        inflater = LayoutInflater.from(main)
        for (type in inMain) {
            try {
                inflate(type)?.let { failures.add(it) }
            } catch (e: Throwable) {
                if (!hiddenOrChecked(e)) failures.add("${type.name} in MainActivity: ${(e.cause ?: e)}")
            }
        }
        println("bindings: ${types.size}, of which ${inMain.size} in MainActivity")
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun playingSpeedLabelsHoldTheirOwnViews() {
        // the playing speed sheet makes its content as its createContentView does
        val dialog = PlayingSpeedChangeDialog()
        val root = dialog.createContentView(inflater, null)
        val binding = dialog.binding!!
        val labels = listOf(R.id.speed_label1, R.id.speed_label2, R.id.speed_label3, R.id.speed_label4,
            R.id.speed_label5, R.id.speed_label6, R.id.speed_label7, R.id.speed_label8).map { root.findViewById<View>(it) }
        assertEquals(labels, listOf(binding.speedLabel1, binding.speedLabel2, binding.speedLabel3, binding.speedLabel4,
            binding.speedLabel5, binding.speedLabel6, binding.speedLabel7, binding.speedLabel8))
    }

    @Test
    fun forYouCardBindsItsThirdImage() {
        // the card's <merge> layout in its ConstraintLayout host, bound over the host
        val host = ConstraintLayout(context)
        inflater.inflate(R.layout.layout_foryou_dorve_lio, host, true)
        val binding = LayoutForyouDorveLioBinding.bind(host)
        assertEquals("thirdImage", context.resources.getResourceEntryName(binding.thirdImage.id))
    }
}

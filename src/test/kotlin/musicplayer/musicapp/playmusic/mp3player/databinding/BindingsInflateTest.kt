package musicplayer.musicapp.playmusic.mp3player.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import app.AppContextHolder
import java.io.File
import musicplayer.musicapp.playmusic.mp3player.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every compiled view-binding class inflates its layout and finds all the views its bind() looks up. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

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
        val parent = FrameLayout(context)
        inflater.inflate(layout, parent, true)
        return type.getMethod("bind", View::class.java).invoke(null, parent)
    }

    // Views that only live in the main screen (they cast their context to MainActivity; the start test opens them
    // there), and Lottie animations whose asset name is a hidden string, which is blank in this build.
    private fun hostedOrHidden(e: Throwable): Boolean {
        var root = e
        while (root.cause != null) root = root.cause!!
        return (root is ClassCastException && root.message!!.contains("MainActivity")) ||
            (root is java.io.FileNotFoundException && root.message.isNullOrEmpty() &&
                root.stackTrace.any { it.className.startsWith("com.airbnb.lottie") })
    }

    @Test
    fun everyBindingInflates() {
        val types = bindingClasses()
        assertTrue(types.isNotEmpty())
        val failures = types.mapNotNull { type ->
            try {
                val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                // A binding that a custom view binds over its own layout (no layout of the binding's name) is the view's.
                if (inflate == null && layoutOf(type) == 0) return@mapNotNull null
                val binding = (if (inflate != null) inflate.invoke(null, inflater) else inflateMerged(type)) as ViewBinding
                if (binding.root == null) "${type.name}: no root" else null
            } catch (e: Throwable) {
                if (hostedOrHidden(e)) null else "${type.name}: ${(e.cause ?: e)}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}

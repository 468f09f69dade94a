/*
 * Builds one object on demand for the kind fixed at construction; it acts as a zero-argument
 * function that callers invoke to get the object. Kinds 0 and 2 give image request options, 1 and
 * 3 new adapters, 4 a directory item and 5 tracker info. Kinds 6 to 10 return the results of
 * static calls. Every other kind yields a sign-in provider, chosen after a manufacturer and app-op
 * check.
 */
package app.dispatch10

import android.app.AppOpsManager
import android.os.Build
import android.text.TextUtils
import app.AppContextHolder
import library.folder.DirectoryItem
import app.hidden.ui.HiddenSongsHeaderAdapter
import app.image2.ImageOptions as DefaultArtwork
import com.inmobi.media.Ba_2
import com.inmobi.media.If
import com.inmobi.media.P6_2
import com.inmobi.media.X3_2
import com.inmobi.media.Y5_2
import app.image2.ImageOptions as ImageRequestOptions
import musicplayer.musicapp.playmusic.mp3player.business.sign.DefaultSignProvider
import musicplayer.musicapp.playmusic.mp3player.business.sign.FallbackSignProvider
import musicplayer.musicapp.playmusic.mp3player.business.sign.GoogleSignProvider
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.view.RecentlyPlayedComponentView
import strings.StringDecoder
import java.lang.reflect.Method
import java.util.Locale

class ComponentFactory2(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {

        return when (kind) {
            // The same drawable serves as both placeholder and error image, and the options are
            // locked after setup.
            0 -> ImageRequestOptions().withPlaceholder(2131755053).withError(2131755053).lock()
            1 -> RecentlyPlayedComponentView.RecentlyPlayedAdapter()
            // Unlike kind 0, these options stay unlocked and use the default cover for fallback,
            // placeholder and error.
            2 -> ImageRequestOptions()
                .withFallback(DefaultArtwork.defaultCover())
                .withPlaceholder(DefaultArtwork.defaultCover())
                .withError(DefaultArtwork.defaultCover())
            3 -> HiddenSongsHeaderAdapter()
            4 -> DirectoryItem()
            5 -> {
                val source = StringDecoder.decode("", "")
                val action = StringDecoder.decode("", "")
                BRTrackerInfo(true, source, action)
            }
            6 -> Ba_2.b()
            7 -> If.c()
            8 -> P6_2.a()
            9 -> X3_2.b()
            10 -> Y5_2.C()
            else -> {
                val context = AppContextHolder.appContext
                // This resource string configures the server client for both provider choices.
                val string = context.getString(2131951836)
                val options = GoogleSignProvider.ServerClientConfig(string)
                val manufacturer = Build.MANUFACTURER
                // An empty manufacturer skips the check and leaves useFallback false, which gives
                // DefaultSignProvider.
                val empty = TextUtils.isEmpty(manufacturer)
                var useFallback = false
                // On matching manufacturers an app op is queried by reflection;
                // the fallback provider is used unless that op is allowed.
                if (!empty && (manufacturer.lowercase(Locale.getDefault()).contains(StringDecoder.decode("", ""))
                            || manufacturer.lowercase(Locale.getDefault()).contains(StringDecoder.decode("", "")))
                ) {
                    val args = arrayOfNulls<Any>(3)
                    val packageName = StringDecoder.decode("", "")
                    // appOps may be null here. Invoking the reflected instance method on a null
                    // receiver throws, and the catch turns that into the fallback choice.
                    val appOps = context.getSystemService(StringDecoder.decode("", "")) as AppOpsManager?
                    var allowed = false
                    try {
                        val uid = context.packageManager.getApplicationInfo(packageName, 0).uid
                        val methodName = StringDecoder.decode("", "")
                        // The method is looked up by name with the signature (int, int, String).
                        // If no such method exists, NoSuchMethodException is caught and allowed
                        // stays false.
                        val method: Method = AppOpsManager::class.java.getMethod(
                            methodName,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                        )
                        args[0] = 10021
                        args[1] = uid
                        args[2] = packageName
                        // A result of 0 matches AppOpsManager.MODE_ALLOWED. Any other mode leaves
                        // allowed false.
                        if ((method.invoke(appOps, *args) as Int) == 0) {
                            allowed = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This line runs after both success and failure, so any exception during
                    // lookup or invocation counts as not allowed.
                    useFallback = !allowed
                }
                if (useFallback) FallbackSignProvider(options) else DefaultSignProvider(options)
            }
        }
    }

}

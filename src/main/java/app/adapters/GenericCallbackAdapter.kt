/*
 * One object serves as the callback for many unrelated listener interfaces, and each interface
 * method casts the captured target to the type it expects and acts on it. The kind value is read
 * only in onSuccess, where it picks between a Firebase Messaging branch and plain invocation of
 * target as a function. The adapter keeps no state of its own beyond target and kind, but several
 * methods change state held by target, such as the genre cover on the fragment. The creator must
 * pair target with whichever method will be called, since a mismatched type throws
 * ClassCastException at the cast.
 */
package app.adapters

import U6.S_2
import android.net.Uri
import app.AppContextHolder
import app.cover2.UriListener
import app.image.ImageLoader
import app.prefs.FileLogger
import app.prefs.StringBuilderUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.JsonIOException
import dev.android.player.framework.data.model.Genre
import io.flutter.plugins.pathprovider.Messages
import java.io.File
import java.util.Collections
import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditGenreBinding
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditGenreFragment
import musicplayer.musicapp.playmusic.mp3player.widget.SlideSeekbar
import music.library.AppGlobals
import org.json.JSONArray
import org.json.JSONException
import strings.StringDecoder

/**
 * Callback shared by several listener interfaces; [target] is the captured object and
 * [kind] selects the branch taken in [onSuccess].
 */
class GenericCallbackAdapter(val target: Any?, val kind: Int) :
    OnSuccessListener<Any?>, Continuation<Any?, Any?>, M0.m_2.a_2<Any?>,
    UriListener, com.google.gson.internal.e_2<Any?>, db.a_2,
    Na.b_2.c_2<Any?>, db.f_2<Any?>, SlideSeekbar.OnSlideChangeListener {

    /**
     * value must be a Throwable. After printing the stack trace, the failure is turned into an
     * empty list passed to resultConsumer rather than rethrown.
     */
    override fun accept(value: Any?) {
        val globals = target as AppGlobals
        (value as Throwable).printStackTrace()
        StringDecoder.decode("", "")
        globals.resultConsumer.accept(Collections.EMPTY_LIST)
    }

    /**
     * A null uri gives a null coverPath, which still goes to ImageLoader.load and genre.cover as
     * is.
     */
    override fun onUriChanged(uri: Uri?) {
        val fragment = target as EditGenreFragment
        val application = AppContextHolder.application
        FileLogger.getInstance(application).log(StringDecoder.decode("", "") + uri)
        val coverPath: String? = uri?.toString()
        val logger = FileLogger.getInstance(application)
        val builder = StringBuilder()
        StringBuilderUtils.appendTo("", "", coverPath, builder)
        // This logs whether binding is null before the !! on the next line, which throws in that
        // case.
        logger.log(builder.append(StringDecoder.decode("", "")).append(fragment.binding == null).toString())
        val binding: FragmentEditGenreBinding = fragment.binding!!
        val coverView: ShapeableImageView = binding.cover
        ImageLoader.load(coverPath, coverView)
        val genre: Genre? = fragment.genre
        if (genre != null) {
            genre.cover = coverPath
        }
        // This runs whether or not genre was null, so the dirty check always sees the current
        // pair.
        fragment.updateDirty(fragment.originalGenre, genre)
    }

    /**
     * Calling this always throws, and target supplies the exception message, so target must be a
     * String.
     */
    override fun f(): Any? {
        throw JsonIOException(target as String)
    }

    /**
     * getDir("flutter", 0) is tried first, with dataDir/app_flutter as the fallback. Any Throwable
     * replaces the list with Messages.a(th), and result.d receives a list on both paths.
     */
    override fun h(data: Any?, result: Na.a_2<Any?>) {
        val api = target as Messages.a_2
        var list = ArrayList<Any?>()
        try {
            val context = (api as io.flutter.plugins.pathprovider.a_2).a_5
            val dir: File? = context.getDir("flutter", 0)
            list.add(0, (dir ?: File(context.dataDir.path, "app_flutter")).path)
        } catch (th: Throwable) {
            list = Messages.a(th)
        }
        result.d(list)
    }

    /**
     * The suppression reason is read from field n of target and forwarded to the listener passed
     * in value.
     */
    override fun invoke(value: Any?) {
        val playbackInfo = target as androidx.media3.exoplayer.T_2
        val listener = value as androidx.media3.common.r_2.c_2
        listener.onPlaybackSuppressionReasonChanged(playbackInfo.n)
    }

    /**
     * With kind 0, result must be an S_2. With any other kind, target must be a one-argument
     * function that receives result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                val messaging = target as FirebaseMessaging
                val subscriber = result as S_2
                // The flag f is read under the subscriber's monitor, and c(0L) runs only when f is
                // false.
                if (messaging.isAutoInitEnabled && subscriber.g.a() != null) {
                    val scheduled = synchronized(subscriber) { subscriber.f }
                    if (!scheduled) {
                        subscriber.c(0L)
                    }
                }
            }
            else -> (target as (Any?) -> Unit).invoke(result)
        }
    }

    override fun run() {
        g6.e_2.g(target as MusicPlayerApplication)
    }

    /**
     * This returns false for a failed task and true for a successful one, even when its result is
     * null. Before the result is read, d.c is reset to a completed null task and the file b.b is
     * deleted through b.a, each under its own lock.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfigComponent = target as X6.e_2
        if (task.isSuccessful) {
            val firebaseABTesting = remoteConfigComponent.d
            synchronized(firebaseABTesting) {
                firebaseABTesting.c = Tasks.forResult(null)
            }
            val abtExperimentHandler = firebaseABTesting.b
            synchronized(abtExperimentHandler) { abtExperimentHandler.a.deleteFile(abtExperimentHandler.b) }
            val bVar = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (bVar != null) {
                val array: JSONArray = bVar.d
                val configAutofetchHandler = remoteConfigComponent.b
                if (configAutofetchHandler != null) {
                    try {
                        // JSON and ABT errors are swallowed so listener dispatch below still
                        // happens.
                        configAutofetchHandler.b(X6.e_2.f(array))
                    } catch (ignored: JSONException) {
                    } catch (ignored: AbtException) {
                    }
                }
                val bVar2 = remoteConfigComponent.k
                try {
                    // If conversion throws FirebaseRemoteConfigException, no listener in bVar2.d
                    // is notified. Otherwise each listener gets its own Dc.c_2 task on executor
                    // bVar2.c.
                    val f7VarA = bVar2.b.a(bVar)
                    val it = bVar2.d.iterator()
                    while (it.hasNext()) {
                        bVar2.c.execute(Dc.c_2(3, it.next(), f7VarA))
                    }
                } catch (ignored: FirebaseRemoteConfigException) {
                }
            }
            return true
        }
        return false
    }
}

/*
 * Handles the playlist id produced by the create-playlist dialog. An id of -1 shows a toast and
 * dismisses. Any other id is force-unwrapped, so it must be non-null. With no initial names, the
 * new playlist opens in the song picker. Otherwise a message resource is chosen from the current
 * name and a Single built from the fragment and id runs on an IO thread, then hands its result
 * with the id and resource to BRActivityStateCollector on the main thread. Then, on every path but
 * -1, it logs analytics, may broadcast the id locally, writes a preference and watches focus on a
 * live MainActivity before dismissing the dialog.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import app.bootstrap.SwitchLambda
import app.typeface.SharedHelpers
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.toast.ToastCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import app.functional.ValueConsumer
import errors.DefaultErrorHandler
import app.text.StringConcat as TaggedCallback
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.io.Serializable
import java.util.Objects
import app.vallavex.VallaVexHandler
import musicplayer.musicapp.playmusic.mp3player.ui.main.MainActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.AddSongToPlaylistActivity
import app.prefs.AppPreferences
import app.prefs.FocusWatcher
import io.reactivex.rxjava3.core.Single as AsyncSingle
import io.reactivex.rxjava3.schedulers.Schedulers as WorkSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable as CallableSingle
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn as ObserveOnSingle
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn as SubscribeOnSingle
import app.model2.ActivityStack
import app.prefs2.CachedPreferences
import strings.StringDecoder
import app.text.StringUtils as StringUtils2
import app.fileutil.StringUtilsKt
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as UiSchedulers

class PlaylistSelectConsumer<T>(
    val fragment: CreatePlaylistDialog2,
    val context: FragmentActivity,
    val keyword: String
) : ValueConsumer<Long?> {

    override fun accept(value: Long?) {
        val playlistId = value
        // This early exit skips all logging, the broadcast and the preference write.
        if (playlistId == -1L) {
            ToastCompat.c(context, 2131952264, false).g()
            fragment.dismiss()
            return
        }
        // With no initial names, the id goes straight to AddSongToPlaylistActivity instead of the
        // load-and-report path below.
        if (fragment.initialNames.isEmpty()) {
            SharedHelpers.logEvent(
                TaggedCallback.concat("", "", StringDecoder.decode("", ""), "", ""),
                StringDecoder.decode("", "")
            )
            val songs = context.getString(2131952273)
            ToastCompat.e(true, context, true, songs).g()
            AddSongToPlaylistActivity.start(context, playlistId!!, true)
        } else {
            val selectedId = playlistId!!
            // The three built-in names share one message resource and any other name gets another.
            // For example NAME_RECENT yields 2131952477 and a custom name yields 2131952307; the
            // chosen value goes to the result observer.
            val listName = when (fragment.getCurrentName()) {
                CreatePlaylistDialog2.NAME_FAVORITE -> {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    2131952477
                }
                CreatePlaylistDialog2.NAME_ALL -> {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    2131952477
                }
                CreatePlaylistDialog2.NAME_RECENT -> {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    2131952477
                }
                else -> {
                    SharedHelpers.logEvent(
                        TaggedCallback.concat("", "", StringDecoder.decode("", ""), "", ""),
                        StringDecoder.decode("", "")
                    )
                    2131952307
                }
            }
            // Load the playlist off the main thread and report the result on the main thread
            val single = CallableSingle<Any>(AppDatabase(fragment, selectedId))
            val ioScheduler = WorkSchedulers.io()
            Objects.requireNonNull(ioScheduler, "")
            // The callable runs when the observer subscribes below, not at construction.
            val subscribed = SubscribeOnSingle<Any>(single, ioScheduler)
            val mainScheduler = UiSchedulers.mainThread()
            val observed: AsyncSingle<Any> = ObserveOnSingle<Any>(subscribed, mainScheduler)
            // Failures go to the shared default error consumer instead of the collector.
            val observer = ConsumerSingleObserver<Any>(
                BRActivityStateCollector<Any>(context, selectedId, listName),
                DefaultErrorHandler.ERROR_CONSUMER
            )
            observed.subscribe(observer)
            VallaVexHandler.register(fragment, observer)
        }
        // Each matching suggestion logs its own event, so several matches log several times.
        for (suggestion in fragment.suggestions) {
            if (StringUtils2.matches(keyword, suggestion.name, false)) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringUtilsKt.formatKey(suggestion.key) + StringDecoder.decode("", "")
                )
            }
        }
        // TextUtils.equals tolerates a null current name without throwing.
        if (TextUtils.equals(fragment.getCurrentName(), StringDecoder.decode("", ""))
            || TextUtils.equals(fragment.getCurrentName(), StringDecoder.decode("", ""))
            || TextUtils.equals(fragment.getCurrentName(), StringDecoder.decode("", ""))
        ) {
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            // The keyword is logged only when isValid accepts it.
            if (StringUtilsKt.isValid(keyword)) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    keyword + StringDecoder.decode("", "")
                )
            }
        }
        // The argument is logged only when it is a Kotlin Pair; a missing argument or any other
        // type is ignored.
        val uniqueId: Serializable? = fragment.arguments?.getSerializable(StringDecoder.decode("", ""))
        if (uniqueId is Pair<*, *>) {
            SharedHelpers.logEvent(
                uniqueId.first.toString(),
                uniqueId.second.toString()
            )
        }
        val createdId = playlistId!!
        // Only the NAME_ALL case broadcasts the id, and only while the fragment still has a
        // context.
        if (fragment.getCurrentName() == CreatePlaylistDialog2.NAME_ALL) {
            val hostContext = fragment.getContext()
            if (hostContext != null) {
                val intent = Intent(StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), createdId)
                LocalBroadcaster.getInstance(hostContext).sendBroadcast(intent)
            }
        }
        val preferenceKey = StringDecoder.decode("", "")
        val preferenceValue = StringDecoder.decode("", "")
        // The cast fails unless the preferences hand out a CachedPreferences editor.
        val editor = AppPreferences.prefs.edit() as CachedPreferences.Editor
        editor.putString(preferenceKey, preferenceValue)
        editor.apply()
        if (fragment.getActivity() is MainActivity) {
            // Find a MainActivity that is still alive
            val running = ActivityStack.getInstance().getActivities().firstOrNull {
                val activity = it as Activity
                activity is MainActivity && !activity.isFinishing && !activity.isDestroyed
            }
            // Focus watching starts on the first live MainActivity in the stack, which need not be
            // the fragment's own activity.
            val mainActivity = running as? MainActivity
            if (mainActivity != null) {
                FocusWatcher.watchFocus(mainActivity, false, SwitchLambda(mainActivity, 0))
            }
        }
        // Every path past the -1 check ends here.
        fragment.dismiss()
    }
}

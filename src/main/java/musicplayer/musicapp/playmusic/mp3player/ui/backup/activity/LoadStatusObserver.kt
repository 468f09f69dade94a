/*
 * Reacts to the view model's loadStatus flow while the activity is STARTED, deciding from an
 * ErrorState whether to show a toast and close the screen. The observer starts collection through
 * repeatOnLifecycle, the collector subscribes, and the emitter handles each state. Other states
 * are ignored. Errors are checked in order: a message match, an auth failure anywhere in the cause
 * chain, an unknown host, then current connectivity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.activity

import android.net.ConnectivityManager
import android.widget.toast.ToastCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cloud.CloudErrorMapper
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import dev.android.player.business.backup.exceptions.CloudAuthException
import java.net.UnknownHostException
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.flow.FlowCollector
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel

class LoadStatusObserver(private val activity: RestoreSelectorActivity) {

    suspend fun observeLoadStatus() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoadStatusCollector(activity).collectLoadStatus()
        }
    }

    class LoadStatusCollector(private val activity: RestoreSelectorActivity) {

        suspend fun collectLoadStatus() {
            activity.viewModel.loadStatus.collect(LoadStatusEmitter(activity))
        }

        class LoadStatusEmitter(private val activity: RestoreSelectorActivity) :
            FlowCollector<RestoreSelectorViewModel.UiState> {

            override suspend fun emit(value: RestoreSelectorViewModel.UiState) {
                when {
                    value is RestoreSelectorViewModel.UiState.ErrorState -> {
                        val error = value.error
                        // An error whose message equals the StringDecoder.i result gets its own
                        // toast and closes the screen, skipping every later check.
                        if (error.message == strings.StringDecoder.i("", "")) {
                            ToastCompat.c(activity, 2131952624, false).g()
                            activity.finish()
                            return
                        } else {

                            var cause: Throwable? = error
                            // The identity-based visited set ends the walk if a cause chain loops
                            // back on itself, which would otherwise spin forever.
                            val visited = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
                            while (cause != null && visited.add(cause)) {
                                // An auth exception wrapped two levels deep is still found. A
                                // Google JSON error counts only when CloudErrorMapper maps it to
                                // CloudAuthException.
                                if (cause is CloudAuthException ||
                                    cause is UserRecoverableAuthIOException ||
                                    cause is UserRecoverableAuthException ||
                                    (cause is GoogleJsonResponseException && CloudErrorMapper.toCloudException(cause) is CloudAuthException)
                                ) {
                                    ToastCompat.c(activity, 2131952067, false).g()
                                    activity.finish()
                                    return
                                }
                                cause = cause.cause
                            }

                            // Only the top-level error is tested here, not its causes. An unknown
                            // host returns silently and the screen stays open.
                            if (error is UnknownHostException) {
                                return
                            }

                            val connectivityManager = activity.applicationContext
                                .getSystemService(strings.StringDecoder.i("", "")) as ConnectivityManager
                            // With a connected active network, the failure is reported and the
                            // screen closes. With no connection, nothing is shown and the screen
                            // stays open.
                            if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                                ToastCompat.c(activity, 2131951742, false).g()
                                activity.finish()
                            }

                        }
                    }
                }
            }
        }
    }
}

/*
 * Coroutine exception handler for a SongListFragment load. On an uncaught exception it hides the
 * fragment's loading view, if the binding is present, so the screen does not stay in its loading
 * state. It is found in the coroutine context under CoroutineExceptionHandler.Key.
 */
package app.hidden.ui;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLoadingRecyclerviewBinding;
import strings.StringDecoder;

public final class LoadingErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final SongListFragment owner;

    public LoadingErrorHandler(SongListFragment songListFragment) {
        // Registering under this key is what lets the coroutine machinery look the handler up in
        // the context.
        super(CoroutineExceptionHandler.Key);
        this.owner = songListFragment;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Hide the loading view when the load fails.
        FragmentLoadingRecyclerviewBinding fragmentLoadingRecyclerviewBinding = this.owner.getBinding();
        // With a null binding the handler changes nothing in the UI.
        if (fragmentLoadingRecyclerviewBinding != null) {
            // 8 is View.GONE, so the loading view also stops taking layout space.
            fragmentLoadingRecyclerviewBinding.loadingView.setVisibility(8);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        th.getMessage();
    }
}

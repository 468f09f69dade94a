/*
 * A click handler with two behaviours, chosen by type. Type 0 disables the clicked view and runs a
 * MiscWorkTask on the current song through an RxJava Single. It hands the result to a
 * FavouriteStateConsumer for the now-playing view and registers the subscription with
 * VallaVexHandler against the context. Any other type toggles a hidden-songs header: it rotates
 * the header icon, calls the adapter listener's onHide or onShow, then flips the adapter's visible
 * flag.
 */
package app.dispatch10;

import android.content.Context;
import android.view.View;

import app.auth.ResultCallbackAdapter;
import app.vallavex.VallaVexHandler;
import app.lyrics.MiscWorkTask;
import app.hidden.ui.HiddenSongsHeaderAdapter;
import app.hidden.ui.PlayerCallbacks;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewHiddenSongsHeaderBinding;
import musicplayer.musicapp.playmusic.mp3player.view.NowPlayingFavouriteView;

import player2.PlaybackEvents;

import scheduler.android.MainScheduler;

import app.schedulers.AppSchedulers;

public final class NowPlayingClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public NowPlayingClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Context context = (Context) obj2;
                NowPlayingFavouriteView nowPlayingFavouriteView = (NowPlayingFavouriteView) obj;
                int i2 = NowPlayingFavouriteView.ZERO;
                // The view stays disabled at least until the chain terminates, so further taps
                // cannot start overlapping tasks. The after-terminate step below receives this
                // view.
                view.setEnabled(false);
                // Read once here, so the task works on the song that was current at click time
                // even if playback moves on.
                Song song = PlaybackEvents.currentSong;
                MiscWorkTask miscWorkTask = new MiscWorkTask(song, 2);
                // The callable runs only when the Single is subscribed, not at this point.
                io.reactivex.rxjava3.internal.operators.single.SingleFromCallable ps = new io.reactivex.rxjava3.internal.operators.single.SingleFromCallable(miscWorkTask);
                strings.StringDecoder.decode("", "");
                io.reactivex.rxjava3.core.Scheduler mainThreadScheduler = AppSchedulers.getMainThreadScheduler();
                Objects.requireNonNull(mainThreadScheduler, "scheduler is null");
                // Subscription, and so the task, runs on the scheduler from
                // AppSchedulers.getMainThreadScheduler. The requireNonNull above fails fast with a
                // clear message if that scheduler is null.
                io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn toItem = new io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn(ps, mainThreadScheduler);
                io.reactivex.rxjava3.core.Scheduler local = MainScheduler.getMainScheduler();
                // Results and errors are then delivered on the scheduler from
                // MainScheduler.getMainScheduler.
                io.reactivex.rxjava3.internal.operators.single.SingleObserveOn single = new io.reactivex.rxjava3.internal.operators.single.SingleObserveOn(toItem, local);
                strings.StringDecoder.decode("", "");
                strings.StringDecoder.decode("", "");
                ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(view, 5);
                // Runs ResultCallbackAdapter after success or after error, so the step tied to the
                // view happens however the task ends.
                io.reactivex.rxjava3.core.SingleSource source = new io.reactivex.rxjava3.internal.operators.single.SingleDoAfterTerminate(single, resultCallbackAdapter);
                musicplayer.musicapp.playmusic.mp3player.view.FavouriteStateConsumer favouriteStateConsumer = new musicplayer.musicapp.playmusic.mp3player.view.FavouriteStateConsumer(nowPlayingFavouriteView);
                // Success goes to the favourite consumer and errors go to the shared
                // PlaybackErrorConsumer. Without an error consumer, RxJava would send errors to
                // its global handler.
                ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(favouriteStateConsumer, musicplayer.musicapp.playmusic.mp3player.view.PlaybackErrorConsumer.instance);
                source.subscribe(consumerSingleObserver);
                strings.StringDecoder.decode("", "");
                // Hands the observer, which is also a Disposable, to VallaVexHandler together with
                // the context.
                VallaVexHandler.register(context, consumerSingleObserver);
                return;
            default:
                HiddenSongsHeaderAdapter hiddenSongsHeaderAdapter = (HiddenSongsHeaderAdapter) obj2;
                ViewHiddenSongsHeaderBinding viewHiddenSongsHeaderBinding = ((HiddenSongsHeaderAdapter.HeaderViewHolder) obj).binding;
                // When visible, the icon returns to 0 degrees and the listener hears onHide. When
                // hidden, it turns to 180 degrees and the listener hears onShow.
                if (hiddenSongsHeaderAdapter.visible) {
                    viewHiddenSongsHeaderBinding.iconImage.setRotation(0.0f);
                    PlayerCallbacks playerCallbacks = hiddenSongsHeaderAdapter.listener;
                    if (playerCallbacks != null) {
                        playerCallbacks.onHide();
                    }
                } else {
                    viewHiddenSongsHeaderBinding.iconImage.setRotation(180.0f);
                    PlayerCallbacks playerCallbacks2 = hiddenSongsHeaderAdapter.listener;
                    if (playerCallbacks2 != null) {
                        playerCallbacks2.onShow();
                    }
                }
                // The flag is flipped only after the callbacks, so listeners still see the old
                // value during onHide or onShow.
                hiddenSongsHeaderAdapter.visible = !hiddenSongsHeaderAdapter.visible;
                return;
        }
    }
}

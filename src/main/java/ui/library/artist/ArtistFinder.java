/*
 * Finds the Artist for an ArtistDetailFragment. When called, it takes the first list from the
 * app's collection observable and returns its first element accepted by IdFilter for the
 * fragment's artist id, or null.
 */
package ui.library.artist;

import dev.android.player.framework.data.model.Artist;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import music.library.AppGlobals;
import music.library.IdFilter;
import reactive.Observable;

public final class ArtistFinder implements Callable {
    public final ArtistDetailFragment $source;

    public ArtistFinder(ArtistDetailFragment artistDetailFragment) {
        this.$source = artistDetailFragment;
    }

    @Override
    public final Object call() {
        ArtistDetailFragment.Companion companion = ArtistDetailFragment.Companion;
        int flags = AppGlobals.flags;
        AppGlobals globals = AppGlobals.Holder.INSTANCE;
        // The id is read on every call, so the fragment's current value is used.
        long artistId = this.$source.getArtistId();
        Observable observable = globals.getCollectionObservable();
        TimeUnit unit = TimeUnit.SECONDS;
        // blockingFirst blocks the calling thread. If no list arrives before timeout(3L, l_2.a,
        // ...) switches to the empty() fallback, blockingFirst returns Collections.EMPTY_LIST and
        // the result is null.
        return (Artist) ((List) observable.timeout(3L, io.reactivex.rxjava3.internal.operators.observable.l_2.a, io.reactivex.rxjava3.core.Observable.empty())
                .blockingFirst(Collections.EMPTY_LIST)).stream().filter(new IdFilter(artistId, 0)).findFirst().orElse(null);
    }
}

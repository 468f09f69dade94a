/*
 * Runs one of five blocking jobs chosen by the kind code: artist songs (0), genre songs (1), a
 * Lottie composition parsed from an in-memory JSON stream (2), the genre shown by a genre detail
 * fragment (3), or, for any other value, a state change on a stored work item. The input must
 * match the cast for its kind. Every branch blocks the caller, so call belongs on a background
 * thread.
 */
package app.album.more;

import androidx.work.WorkInfo;

import app.genre.GenreDetailFragment;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import workers.WorkRequestHolder;
import music.library.AppGlobals;
import music.library.IdFilter;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observable;
import java.util.concurrent.TimeUnit;

public final class ResultQueryTask implements Callable {

    public final int kind;

    public final Object input;

    public ResultQueryTask(Object obj, int kind) {
        this.kind = kind;
        this.input = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int which = this.kind;
        Object input = this.input;
        // Only the work-item branch reads this; it stays true unless the work is found not
        // enqueued.
        boolean z = true;
        switch (which) {
            case 0: {
                Artist artist = (Artist) input;
                int initFlag = AppGlobals.initFlag;
                return (List) AppGlobals.MusicLibraryHolder.instance.queryByArtist(artist.id).blockingGet();
            }
            case 1: {
                Genre genre = (Genre) input;
                int initFlag = AppGlobals.initFlag;
                return (List) AppGlobals.MusicLibraryHolder.instance.queryByGenre(genre.id).blockingGet();
            }
            case 2:
                // The second argument is Lottie's cache key; passing null means the parsed
                // composition is not cached under a key.
                return com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync((ByteArrayInputStream) input, null);
            case 3: {
                GenreDetailFragment genreDetailFragment = (GenreDetailFragment) input;
                int initFlag = AppGlobals.initFlag;
                AppGlobals library = AppGlobals.MusicLibraryHolder.instance;
                long genreId = ((Number) genreDetailFragment.genreIdValue.getValue()).longValue();
                TimeUnit unit = TimeUnit.SECONDS;
                // Waits at most 3 seconds for the first genre list; if none arrives, the empty
                // fallback gives an empty list and null is returned. Otherwise the result is the
                // first genre IdFilter accepts for genreId, with 1 as its extra argument, or null.
                return (Genre) ((List) library.observeGenres().timeout(3L, TimeUnit.SECONDS, Observable.empty()).blockingFirst(Collections.EMPTY_LIST)).stream().filter(new IdFilter(genreId, 1)).findFirst().orElse(null);
            }
            default: {
                WorkRequestHolder workRequestHolder = (WorkRequestHolder) input;
                androidx.work.impl.model.C_2 dao = workRequestHolder.dao;
                String str = workRequestHolder.workId;
                // Only work that is still enqueued is moved to running.
                if (dao.i(str) == WorkInfo.State.ENQUEUED) {
                    dao.s(WorkInfo.State.RUNNING, str);
                    dao.z(str);
                    dao.w(-256, str);
                } else {
                    z = false;
                }
                // Returns TRUE when the work was enqueued and the three writes above ran, and
                // FALSE when its state was anything else and nothing was written.
                return Boolean.valueOf(z);
            }
        }
    }
}

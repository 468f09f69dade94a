/*
 * Runs one of three library lookups, chosen by the mode given to the constructor, when call() is
 * invoked. Mode 0 takes the first song list from the library's stream, and mode 1 blocks on a
 * library query. Any other mode gathers folder paths under external storage and adds the parent
 * directories found under further folders. It also adds paths loaded from included-path storage,
 * then passes that set and a second stored list to SongExclusions.updateExclusions. The first two
 * branches block the calling thread until their reactive source yields.
 */
package albums;

import android.os.Environment;

import app.collections2.CollectionUtils3;

import app.fileutil.IncludeExcludePaths;
import app.fileutil.SongExclusions;

import strings.StringDecoder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import music.library.AppGlobals;

public final class MediaLoaderCallable implements Callable {

    /**
     * Selects the branch in call(): 0 and 1 pick the two library queries, and every other value,
     * including negatives, runs the folder-path branch.
     */
    public final int mode;

    public MediaLoaderCallable(int r) {
        this.mode = r;
    }

    @Override
    public final Object call() {
        switch (mode) {
            // If the stream emits nothing before the timeout, the fallback empty Observable
            // completes it, so blockingFirst returns an empty list rather than waiting or failing.
            case 0: {
                return AppGlobals.MusicLibraryHolder.instance.songsStream()
                        .timeout(3L, l_2.a, Observable.empty())
                        .blockingFirst(Collections.emptyList());
            }
            // Blocks until the query delivers its result; an error from the query is rethrown to
            // the caller of call().
            case 1: {
                return AppGlobals.MusicLibraryHolder.instance.queryLibrary(false, false).blockingGet();
            }
            default: {
                // A HashSet drops a folder that arrives more than once from the fixed entries, the
                // directory scans and the stored paths.
                HashSet<String> paths = new HashSet<>();

                paths.add(new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", "")).getAbsolutePath());
                paths.add(new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", "")).getAbsolutePath());
                paths.add(new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", "")).getAbsolutePath());
                paths.add(new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", "")).getAbsolutePath());

                ArrayList<String> downloadParents = new ArrayList<>();
                // This scan and the next are each wrapped, so a failure only loses that folder's
                // parent directories and the rest of the set is still built.
                try {
                    downloadParents.addAll(IncludeExcludePaths.collectParentDirectories(
                            new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paths.addAll(downloadParents);

                ArrayList<String> moviesParents = new ArrayList<>();
                try {
                    moviesParents.addAll(IncludeExcludePaths.collectParentDirectories(
                            new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", ""))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                paths.addAll(moviesParents);

                // Unlike the two scans above, this one is not wrapped, so its exception propagates
                // out of call().
                paths.addAll(IncludeExcludePaths.collectParentDirectories(
                        new File(Environment.getExternalStorageDirectory(), StringDecoder.decodeString("", ""))));

                paths.addAll(IncludeExcludePaths.loadIncludedPaths(1));

                // Both lists pass through HashSets before conversion, so duplicates are removed
                // and their order follows hash iteration rather than the order paths were added.
                return SongExclusions.updateExclusions(CollectionUtils3.toList(paths),
                        CollectionUtils3.toList(
                                new HashSet<>(IncludeExcludePaths.loadIncludedPaths(0))));
            }
        }
    }
}

/*
 * Predicate whose kind picks the test. Kind 0 keeps Albums whose cover is neither null nor
 * zero-length. Any other kind keeps Files that exist on disk.
 */
package music.library;

import android.text.TextUtils;

import dev.android.player.framework.data.model.Album;

import java.io.File;
import java.util.function.Predicate;

public final class AlbumCoverFileFilter implements Predicate {
    public final int kind;

    public AlbumCoverFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (this.kind) {
            case 0: {
                return !TextUtils.isEmpty(((Album) value).cover);
            }
            default: {
                return ((File) value).exists();
            }
        }
    }
}

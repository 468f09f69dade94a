/*
 * Filters elements in one of two ways chosen by kind. Kind 0 calls a DispatchFunction target and
 * unboxes its Boolean result, and any other kind checks whether a Map target has the song's path
 * as a key.
 */
package app.playlist;

import dev.android.player.framework.data.model.Song;

import java.util.Map;
import java.util.function.Predicate;

import app.callbacks2.DispatchFunction;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public FilterPredicate(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((Boolean) ((DispatchFunction) target).invoke(obj)).booleanValue();
            // Every kind other than 0 lands here, so the target must be a Map and each element a
            // Song, or the casts throw.
            default:
                return ((Map) target).containsKey(((Song) obj).path);
        }
    }
}

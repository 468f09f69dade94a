/*
 * Function object whose behaviour is picked by kind, which is fixed at construction.
 */
package playback;

import app.cache3.UuidCache;
import app.core.UnitObject;
import com.inmobi.media.Fh;

public final class ActionFunction implements Eb.l_2 {

    public final int kind;

    public ActionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ((Integer) obj).intValue();
                return UnitObject.INSTANCE;
            case 1:
                return Fh.a((String) obj);
            default:
                Throwable throwable = (Throwable) obj;
                UuidCache.entries.clear();
                return UnitObject.INSTANCE;
        }
    }
}

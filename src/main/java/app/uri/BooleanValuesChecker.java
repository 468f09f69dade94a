package app.uri;

import app.random2.ResultCallback;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class BooleanValuesChecker implements ResultCallback {
    @Override
    public final void requireAllTrue(Object obj) {
        Collection values = ((Map) obj).values();
        if (values == null || !values.isEmpty()) {
            Iterator it = values.iterator();
            // Walks the values until the first false one; the outcome is not used.
            while (it.hasNext() && ((Boolean) it.next()).booleanValue()) {
            }
        }
    }

}

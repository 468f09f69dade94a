/*
 * Holds DEFAULT_MODE, a constant zero assigned in the static initializer.
 */
package app.backup.service;

import strings.StringDecoder;

public final class SortDefaults {
    public static final int DEFAULT_MODE;

    static {
        StringDecoder.i("", "");
        DEFAULT_MODE = 0;
    }
}

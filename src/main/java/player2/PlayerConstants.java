/*
 * Holds DEFAULT_INDEX, set to zero when the class first loads.
 */
package player2;

import strings.StringDecoder;

public final class PlayerConstants {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        StringDecoder.decode("", "");
    }
}

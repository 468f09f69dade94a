/*
 * Creates one shared insertion-ordered map when the class loads and exposes it through the static
 * field map.
 */
package app.model2;

import java.util.LinkedHashMap;

public final class ConfigLoader {
    public static final LinkedHashMap map;

    static {
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        map = new LinkedHashMap<>();
    }
}

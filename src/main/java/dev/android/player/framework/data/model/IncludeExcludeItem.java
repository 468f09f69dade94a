/*
 * Pairs a scan folder path with whether it is included or excluded, along with a row id.
 */
package dev.android.player.framework.data.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A folder that the scan includes or excludes.
 */
public class IncludeExcludeItem {
    public static final int INCLUDE = 0;
    public static final int EXCLUDE = 1;

    @IntDef({INCLUDE, EXCLUDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public long id;
    @Type
    public int type;
    public String path;

    public IncludeExcludeItem() {
    }

    public IncludeExcludeItem(@Type int type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

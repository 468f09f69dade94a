package app.sort.dialog;

import android.content.Context;

/** The texts and order of one sort option in the sort dialog (see {@link SortOption}). */
public interface SortOptionTexts {
    String getKey();

    String getLabel(Context context);

    String getSubtitle(Context context);

    default String getTitle(Context context) {
        return getDescription(context);
    }

    default String getDescription(Context context) {
        return getTitle(context);
    }

    default boolean isAscending() {
        return false;
    }
}

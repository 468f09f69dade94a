package dev.android.player.framework.data.model;

import android.text.TextUtils;

final class IndexLetters {
    private IndexLetters() {
    }

    /** The upper-case first letter of a name, or "#" when it does not start with a letter. */
    static String of(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char first = Character.toUpperCase(name.trim().isEmpty() ? '#' : name.trim().charAt(0));
        return Character.isLetter(first) ? String.valueOf(first) : "#";
    }
}

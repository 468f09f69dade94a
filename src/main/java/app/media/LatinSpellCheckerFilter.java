/*
 * Predicate that accepts a SpellCheckerInfo only when its package name equals the given string
 * exactly; any other argument type throws ClassCastException.
 */
package app.media;

import android.view.textservice.SpellCheckerInfo;

import java.util.function.Predicate;

public final class LatinSpellCheckerFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((SpellCheckerInfo) obj).getPackageName().equals("com.google.android.inputmethod.latin");
    }
}

/*
 * Wraps a function and casts or checks its result according to kind. Kind 0 expects a LanguageItem
 * from a MappingFunction. Kind 1 rejects a null result from a plain Function with
 * NullPointerException. Any other kind expects a Long from a MappingFunction, and a result of the
 * wrong type fails with ClassCastException.
 */
package app.ui.helpers;

import app.mapping.MappingFunction;

import java.util.Objects;
import java.util.function.Function;

import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity;

public final class SwitchFunction implements Function {
    public final int kind;
    public final Object target;

    public SwitchFunction(Object obj, int n) {
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default:
                return (Long)((MappingFunction)this.target).invoke(object);
            case 1: {
                return Objects.requireNonNull(((Function)this.target).apply(object));
            }
            case 0: 
        }
        return (LanguageSelectionActivity.LanguageItem)((MappingFunction)this.target).invoke(object);
    }
}

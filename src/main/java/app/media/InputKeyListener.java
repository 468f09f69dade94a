/*
 * Key-event handler whose one method throws a NullPointerException on every call.
 */
package app.media;

import android.view.KeyEvent;

public final class InputKeyListener implements io.flutter.plugin.editing.e_2.a_2 {
    @Override
    public final boolean a(KeyEvent keyEvent) {
        throw null;
    }
}

/*
 * Receives a key press by code and event and returns a boolean result.
 */
package app.nowplaying.support;

import android.view.KeyEvent;

public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}

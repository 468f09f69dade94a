/*
 * Fans an install state out to the listeners in AppUpdateHelper.listeners. After logging the
 * state, every listener gets onStateUpdate, in list order. Status 11 then triggers onDownloaded, 5
 * triggers onFailed and 6 triggers onCanceled. Other codes raise no further callback.
 */
package app.install;

import java.util.ArrayList;

import musicplayer.musicapp.playmusic.mp3player.MusicPlayerApplication;

public final class InstallStateDispatcher implements E5.a_2 {
    @Override
    public final void a(C5.a_2 state) {
        MusicPlayerApplication application = AppUpdateHelper.application;
        AppUpdateHelper.log("install  state = " + state);
        ArrayList listeners = AppUpdateHelper.listeners;
        // Size is read once before each loop, so a listener added during dispatch waits for the
        // next state, and the list must not shrink while a dispatch runs.
        for (int i = 0, size = listeners.size(); i < size; i++) {
            ((InstallStateListener) listeners.get(i)).onStateUpdate(state);
        }
        // The status is read only after onStateUpdate has reached all listeners, so each listener
        // sees the raw state before any specific callback.
        int status = state.c();
        // Status 11 is handled here and returns, so it never reaches the switch.
        if (status == 11) {
            for (int i = 0, size = listeners.size(); i < size; i++) {
                ((InstallStateListener) listeners.get(i)).onDownloaded();
            }
            return;
        }
        switch (status) {
            case 1:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).getClass();
                }
                return;
            case 2:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).getClass();
                }
                return;
            case 3:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).getClass();
                }
                return;
            case 4:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).getClass();
                }
                return;
            case 5:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).onFailed();
                }
                return;
            case 6:
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    ((InstallStateListener) listeners.get(i)).onCanceled();
                }
                return;
            default:
                return;
        }
    }
}

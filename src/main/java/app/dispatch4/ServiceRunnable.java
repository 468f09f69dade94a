/*
 * RemoteRunnable that passes its stored arg to the bound playback service's playTrackAt. With no
 * bound service it does nothing, and a RemoteException is silently dropped.
 */
package app.dispatch4;

import android.os.RemoteException;

import app.functional.RemoteRunnable;
import player2.PlaybackService;
import player2.PlayerServiceClient;

public final class ServiceRunnable implements RemoteRunnable {

	public final int arg;

	public ServiceRunnable(int arg) {
		this.arg = arg;
	}

	@Override
        public final void run() {
                PlaybackService service = PlayerServiceClient.service;
                if (service != null) {
                        try {
                                service.playTrackAt(arg);
                        } catch (RemoteException e) {
                        }
                }
        }

}

/*
 * Opens a BassBoost at priority 0 on the given audio session, leaves it disabled with strength 0,
 * and logs the session id once that succeeds. On any throwable it builds a log message from the
 * error through DispatchHandler.appendCallbackString, releases whatever effect was created and
 * sets bassBoost to null. A null bassBoost after construction therefore means no bass boost is
 * available for this session.
 */
package app.audio.equalizer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;

import strings.StringDecoder;
import app.dispatch2.DispatchHandler;

public final class BassBoostEffect 
{
    public BassBoost bassBoost = null;
    public final int sessionId;
	
	public boolean enabled;
	public short strength;
	
    public static final String TAG = StringDecoder.decode("", "");
	
    public BassBoostEffect(int sessionId) {
        this.sessionId = sessionId;
        Throwable exceptionOrNull = null;
        try {
            BassBoost fx = new BassBoost(0, sessionId);
			this.bassBoost = fx;
			fx.setEnabled(false);
			BassBoost res = this.bassBoost;
            if (res != null) {
                res.setStrength((short) 0);
			}
        }
		catch (Throwable th) {
            exceptionOrNull = th;
        }
        // If the BassBoost constructor itself threw, bassBoost is still null and there is nothing
        // to release; if setEnabled or setStrength threw, the already created effect is released
        // so its native resource is not held.
        if (exceptionOrNull != null) {
            AppLog log = AppLog.instance;
            String tag = StringDecoder.decode("", "");
			String message = DispatchHandler.appendCallbackString("", "", new StringBuilder(), exceptionOrNull, log);
            AppLog.log(6, tag, message);
            AudioEffect audioEffect = this.bassBoost;
            if (audioEffect != null) {
                audioEffect.release();
            }
            this.bassBoost = null;
        }
        if (exceptionOrNull == null) {
            String tag = StringDecoder.decode("", "");
			String str = StringDecoder.decode("", "") + this.sessionId;
			AppLog.log(4, tag, str);
        }
    }
}

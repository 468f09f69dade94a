/*
 * Opens a Virtualizer at priority 0 on the given audio session, leaves it disabled with strength
 * 0, and logs the session id once that succeeds. On any throwable it builds a log message from the
 * error, releases whatever effect was created and sets virtualizer to null. A null virtualizer
 * after construction therefore means no virtualizer is available for this session.
 */
package app.audio.equalizer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Virtualizer;

import strings.StringDecoder;
import app.dispatch2.DispatchHandler;

public final class VirtualizerEffect 
{
    public Virtualizer virtualizer = null;
    public final int sessionId;
	
    public boolean enabled;
	public short strength;
    public static final String TAG = StringDecoder.decode("", "");
	
    public VirtualizerEffect(int sessionId) {      
        this.sessionId = sessionId;        
		Throwable exceptionOrNull = null;        
        try {     
            Virtualizer fx = new Virtualizer(0, sessionId);      
            this.virtualizer = fx;         
		    fx.setEnabled(false);
            Virtualizer res = this.virtualizer;      
		    if (res != null) {                  
                res.setStrength((short) 0);              
		    }
        }
        catch (Throwable tx) {       exceptionOrNull = tx;   }
			
        // If the Virtualizer constructor itself threw, virtualizer is still null and nothing is
        // released; if setEnabled or setStrength threw, the created effect is released before the
        // field is cleared.
        if (exceptionOrNull != null) {
                AppLog appLog = AppLog.instance;
                String tag = StringDecoder.decode("", "");
				String message = DispatchHandler.appendCallbackString("", "", new StringBuilder(), exceptionOrNull, appLog);     
				AppLog.log(6, tag, message);
                AudioEffect audioEffect = this.virtualizer;
				if (audioEffect != null) {
                    audioEffect.release();
                }
                this.virtualizer = null;
        }
       if (exceptionOrNull == null) {
                String tag2 = StringDecoder.decode("", "");
				String message2 = StringDecoder.decode("", "") + this.sessionId;
				AppLog.log(4, tag2, message2);
        }
    }
}

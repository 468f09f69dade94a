/*
 * Opens a PresetReverb at priority 0 on the given audio session, leaves it disabled with no preset
 * selected, and logs the session id once that succeeds. On any throwable it builds a log message
 * from the error, releases whatever effect was created and sets reverb to null. A null reverb
 * after construction therefore means no reverb is available for this session.
 */
package app.audio.equalizer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.PresetReverb;

import strings.StringDecoder;
import app.dispatch2.DispatchHandler;

public final class PresetReverbEffect 
{
    public PresetReverb reverb = null;
    public final int sessionId;
	
	public boolean enabled;
	public short strength;
	
    public static final String TAG = StringDecoder.decode("", "");
	
    public PresetReverbEffect(int sessionId) {  
        this.sessionId = sessionId;        
		Throwable exceptionOrNull = null;               
        try {              
            PresetReverb newInstance = new PresetReverb(0, sessionId);    
            this.reverb = newInstance;      
			newInstance.setEnabled(false);            
		    PresetReverb res = this.reverb;         
            if (res != null) {   
			    // Preset 0 is PresetReverb.PRESET_NONE, so the reverb starts with no room setting
			    // applied.
			    res.setPreset((short)0);               
		    }
        }
        catch (Throwable tx) { 
		    exceptionOrNull = tx;     
		}
			
        // If the PresetReverb constructor itself threw, reverb is still null and nothing is
        // released; if setEnabled or setPreset threw, the created effect is released before the
        // field is cleared.
        if (exceptionOrNull != null) {
                AppLog appLog = AppLog.instance;
                String tag = StringDecoder.decode("", "");
				String message = DispatchHandler.appendCallbackString("", "", new StringBuilder(), exceptionOrNull, appLog);
				AppLog.log(6, tag, message);
                AudioEffect audioEffect = this.reverb;
				
                if (audioEffect != null) {
                    audioEffect.release();
                }
                this.reverb = null;
        }
			
        if (exceptionOrNull == null) {
                String tag2 = StringDecoder.decode("", "");
				String message2 = StringDecoder.decode("", "") + this.sessionId;
				AppLog.log(4, tag2, message2);
        }
    }
}

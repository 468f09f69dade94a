/*
 * Common control surface for one audio effect bound to an audio session: switching it on, tuning
 * its settings and freeing it.
 */
package app.audio.equalizer;

public interface AudioEffectController 
{
	
	void setActive(boolean active);
	void setParameter(int param, short value);
	void setLevel(float level);        
    void setPreset(short preset);      
	void setStrength(short strength);
	void setBandLevels(short[] levels);
	
    int getSessionId();
	
	void release();
}

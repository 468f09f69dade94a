/*
 * Runnable that applies one stored level to an AudioEffectController when run, swallowing any
 * throwable so a failed call cannot break the thread running it.
 */
package app.audio.equalizer;

public final class StrengthTask  implements Runnable {   
	
	public final AudioEffectController controller;  
	public final float level;         
		
		public StrengthTask(EffectBinder binder, AudioEffectController controller, float level) 
		{
            super();         
			this.controller = controller;            
	        this.level = level;
        }

        @Override
        public final void run() 
		{
			AudioEffectController controller;  
	        float level; 
			
		    controller = this.controller;      
	        level = this.level;   
			
            // A null controller throws NullPointerException here, which is caught, so the task
            // then does nothing.
            try {
				controller.setLevel(level);  
            }
			catch (Throwable th) { 
				// failures are ignored
			}       
		}

		}

/*
 * Defines a Binder interface for sending equalizer settings to another process, with Stub decoding
 * incoming transactions and Proxy2 encoding outgoing ones. A caller holds a Proxy2 around a remote
 * IBinder; each setter writes the interface token and its arguments into a Parcel and transacts
 * with a fixed code. On the receiving side Stub.onTransact checks the token, reads the arguments
 * in the same order and forwards them to the EffectBinder it casts itself to. Booleans travel as
 * ints, 1 for true and 0 for false.
 */
package app.audio.equalizer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import strings.StringDecoder;

public interface IAudioEffectService extends IInterface {

    void setBandLevel(int band, int level);

    void setPriority(int priority);
	
    void setEnforced(boolean enforced);

    void setCurrentPreset(int preset);

    void setMode(int mode);

    void setEnabled(boolean enabled);

    void setName(String name);

    /**
     * Every handled case in onTransact casts this to EffectBinder, so a concrete subclass must be
     * an EffectBinder or the first handled call throws ClassCastException.
     */
    abstract class Stub extends Binder implements IAudioEffectService {
        /**
         * Holds 0, the same flags value Proxy2 passes to transact, meaning an ordinary call that
         * waits for the reply.
         */
        public static final int FLAGS;

        static {
            FLAGS = 0;
        }

        @Override
		public final IBinder asBinder() {
			return this;
		}

        @Override
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) 
		 throws RemoteException
			{
				boolean value;              
                value = false;      
                String descrip = StringDecoder.decode("", "");
                // Codes 1 through 16777215 are Binder's application call range, so only those must
                // carry the token; the descriptor request code lies outside it and is answered
                // without one.
                if (1 <= code ? 16777215 >= code : false) {
                    data.enforceInterface(descrip);
                }
				// INTERFACE_TRANSACTION: answer with the interface descriptor
				if (code == 1598968902) { 
					reply.writeString(descrip);   
					return true;            
				}
					
                // Codes 1, 5, 6, 8, 10, 12 and 14 match the interface methods Proxy2 sends; 2, 3,
                // 4, 7, 9, 11 and 13 have no interface method and are served only here. Each case
                // must read arguments in exactly the order the sender wrote them.
                switch (code) {    
				case 1:
					{    
						// Any nonzero int counts as true, so a sender writing 2 still enables;
						// Proxy2 itself writes only 1 or 0.
						value = data.readInt() != 0 ? true : false;      
                        ((EffectBinder)this).setEnabled(value);            
						// The no-exception header must come before any result so the client's
						// readException finds it first.
						reply.writeNoException();               
						return true; 
                    }
					
					case 2:{
						   // Replies with the binder's enabled field as 1 or 0 after the header,
						   // so a reader calls readException before readInt.
						   boolean enabled = ((EffectBinder)this).enabled;               
						   reply.writeNoException();        
					       reply.writeInt(enabled ? 1 : 0);         
						   return true;
						   }
						   
					case 3:{  
						    // Answers from EqualizerPrefs.isDefaultEnabled for the binder's
						    // service field, not from any effect object.
						    boolean defaultEnabled = EqualizerPrefs.isDefaultEnabled(((EffectBinder)this).service);              	  				
							reply.writeNoException();                 
				            reply.writeInt(defaultEnabled ? 1 :0);                    
				            return true;  
						   }
						   
					case 4:{     
						    value = data.readInt() != 0 ? true : false;      
                     		EffectBinder instance = (EffectBinder)this;          
                   		    // The requested value is logged before the controller check, so the
                   		    // log shows the request even when no controller is attached.
                   		    String str = EffectBinder.TAG;                
                  		    String str2 = StringDecoder.decode("", "") + value;                    
							AppLog.log(4, str, str2);
							
							// With no controller attached the request is dropped, yet the caller
							// still gets a normal reply.
							AudioEffectController controller = instance.effect;
							if (controller!= null) {
                                controller.setActive(value);
                            }                   
			   			    reply.writeNoException();     
			   			    return true;   
						   }
						   
                   case 5:{                                  
					       // readString returns null when the sender wrote null, and that null is
					       // passed to setName as is.
					       String name = data.readString();                     
                           ((EffectBinder)this).setName(name);               
                           reply.writeNoException();             
                           return true;
						   }
						   
						   
					case 6:{                                     
					        // Band is read before level, the order Proxy2.setBandLevel writes
					        // them; swapping either side would apply a level to the wrong band.
					        int band  = data.readInt();            
							int level = data.readInt();            
							((EffectBinder)this).setBandLevel(band,level);                
				            reply.writeNoException();               
				            return true; 
                            }
							
							
				    // Cases 7, 9 and 11 follow one pattern: log the flag, forward it to the
				    // matching setter on the binder's effect when one exists, and acknowledge
				    // either way.
				    case 7:{       
						    value = data.readInt() != 0 ? true : false;          		   
                       		EffectBinder instance2 = (EffectBinder)this;          
                   		    String str3 = EffectBinder.TAG;                
                  		    String str4 = StringDecoder.decode("", "") + value;                    
							AppLog.log(4, str3, str4);
								
						    AudioEffectBase effect = instance2.effect;
		                    if (effect != null) {
                                effect.setPresetEnabled(value);
                            }      				
                            reply.writeNoException();           	
				  		    return true; 
						   }
							
				    case 8:{
						    int preset = data.readInt();          
							 ((EffectBinder)this).setCurrentPreset(preset);     
							 reply.writeNoException();       
							 return true;
							}
							
				    case 9:{	
                            value = data.readInt() != 0 ? true : false;           
                            EffectBinder instance3 = (EffectBinder)this;           
                            String str5 = EffectBinder.TAG;                
                            String str6 = StringDecoder.decode("", "") + value;                   
							AppLog.log(4, str5, str6);
							
                            AudioEffectBase effect2 = instance3.effect;
		                    if (effect2 != null) {
                                effect2.setModeEnabled(value);
                            }                   
 			                reply.writeNoException();              
			             	return true;
					        }
							
				    case 10:{
						    int mode = data.readInt();            
							((EffectBinder)this).setMode(mode);            
				            reply.writeNoException();              
			             	return true;
				            }

				    case 11:
				           {	
                            value = data.readInt() != 0 ? true : false;      
							EffectBinder instance4 = (EffectBinder)this;          
                   			String str7 = EffectBinder.TAG;                
                  		    String str8 = StringDecoder.decode("", "") + value;                    
							AppLog.log(4, str7, str8);
							
						    AudioEffectBase effect3 = instance4.effect;
		                    if (effect3 != null) {
                                effect3.setPriorityEnabled(value);
                            }                
			                reply.writeNoException();            
				         	return true; 
							}

                    case 12:{                      							
						    int priority = data.readInt();                    
							((EffectBinder)this).setPriority(priority);               
							reply.writeNoException(); 
				    		return true;
                            }

                    case 13:{	
						    EffectBinder instance5 = (EffectBinder)this;                    	 				
							// Replies 1 only when the preference is on and the binder's enhanced
							// flag is set; for example preference on with enhanced false replies
							// 0.
							value = EqualizerPrefs.isDefaultEnabled(instance5.service) 
							&& instance5.enhanced;                    
				             reply.writeNoException();                 
				             reply.writeInt(value ? 1 :0);                    
				             return true;
                            }
		

				    case 14:{                      							
						     value = data.readInt() != 0 ? true : false;                    
                             ((EffectBinder)this).setEnforced(value);               
                             reply.writeNoException(); 
				    		 return true;
                            }

                    default:          
					    // Codes 15 and up within the call range have already had their token
					    // checked, so a caller without the token gets a SecurityException before
					    // reaching Binder's default handling.
					    return super.onTransact(code, data, reply, flags);                            
                }
            }


        /**
         * Client-side wrapper around a remote IBinder; remote has no constructor to set it and
         * must be assigned before any call, since every method dereferences it.
         */
        public static final class Proxy2 implements IAudioEffectService {
            public IBinder remote;

            @Override
			public final IBinder asBinder() {
				return this.remote;
			}

            @Override
			public final void setBandLevel(int band, int level) {
				try {
					// Both parcels come from the pool and are returned in the finally block even
					// when transact throws, so recycling must stay after every use of them.
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						data2.writeInt(band);
						data2.writeInt(level);
						// Code 6 pairs with the onTransact case that reads band then level; flags
						// 0 makes this call wait for the reply.
						this.remote.transact(6, data2, obtainReply, 0);
						// Throws an exception the receiving side wrote into the reply, so a
						// failure in its setter reaches this caller.
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					// Any throwable, including RemoteException when the remote process has died,
					// escapes unchanged although the method declares no checked exception.
					throw rethrow(tx);
				}
			}

            @Override
			public final void setPriority(int priority) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						data2.writeInt(priority);
						// Code 12 pairs with the priority case, which reads one int.
						this.remote.transact(12, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
			}

            @Override
			public final void setMode(int mode) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						data2.writeInt(mode);
						// Code 10 pairs with the mode case, which reads one int.
						this.remote.transact(10, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
			}

            @Override
			public final void setEnabled(boolean enabled) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						// Code 1 pairs with the case that turns any nonzero int into true.
						data2.writeInt(enabled ? 1 : 0);
						this.remote.transact(1, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
		    }


            @Override
			public final void setName(String name) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						// writeString accepts null, which the receiver reads back as null before
						// calling setName.
						data2.writeString(name);
						this.remote.transact(5, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
		    }



            @Override
			public final void setCurrentPreset(int preset) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						data2.writeInt(preset);
						// Code 8 pairs with the preset case, which reads one int.
						this.remote.transact(8, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
		    }

            @Override
			public final void setEnforced(boolean enforced) {
				try {
					Parcel data2 = Parcel.obtain();
					Parcel obtainReply = Parcel.obtain();
					try {
						data2.writeInterfaceToken(StringDecoder.decode("", ""));
						// Code 14 pairs with the enforced case, which treats any nonzero int as
						// true.
						data2.writeInt(enforced ? 1 : 0);
						this.remote.transact(14, data2, obtainReply, 0);
						obtainReply.readException();
					}
					finally {
						obtainReply.recycle();
						data2.recycle();
					}
				}
				catch (Throwable tx) {
					throw rethrow(tx);
				}
			}

            // Rethrows a checked exception (such as RemoteException) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
		}
    }
}

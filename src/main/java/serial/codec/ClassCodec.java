/*
 * Joins the Observer and Emitter interfaces into one type with no members of its own.
 */
package serial.codec;

import serial.core.Emitter;
import serial.core.Observer;

public interface ClassCodec extends Observer, Emitter {}

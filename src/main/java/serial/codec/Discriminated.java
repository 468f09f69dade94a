/*
 * Runtime-visible annotation for types, carrying one required discriminator string that can be
 * read through reflection.
 */
package serial.codec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Discriminated {
    String discriminator();
}

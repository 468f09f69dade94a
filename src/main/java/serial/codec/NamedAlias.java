/*
 * Runtime annotation whose empty @Target lets it appear only as a value inside other annotations;
 * it holds a names array.
 */
package serial.codec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedAlias {
    String[] names();
}

/*
 * Single-method contract that returns a set of strings through names().
 */
package app.serialization2;

import java.util.Set;

public interface StringSetProvider {
    Set<String> names();
}

/*
 * Interface with no members, usable only as a type tag on implementing classes.
 */
package app.functional;

public interface EmptyMarker {
}

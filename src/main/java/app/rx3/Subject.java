/*
 * Base for types that are both observable sources and value consumers.
 */
package app.rx3;

import app.functional.ValueConsumer;
import reactive.Observable;

public abstract class Subject<T> extends Observable<T> implements ValueConsumer<T> {}

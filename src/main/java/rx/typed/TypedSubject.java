/*
 * Empty final subclass; every member comes from AbstractTypedSubject.
 */
package rx.typed;

import base.AbstractTypedSubject;

public final class TypedSubject<T> extends AbstractTypedSubject<T> {}

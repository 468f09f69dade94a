package com.google.gson.internal;

/** The app's minified name for Gson's ObjectConstructor: {@link #f()} makes a new instance. */
public interface e_2<T> {
    T f();
}

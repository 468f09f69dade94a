package app.components

import app.inject.Deferred
import com.google.firebase.components.Qualified

/** Where a component's factory gets the other components it is built from. */
interface ComponentContainer {
    fun <T> get(type: Class<T>): T

    fun <T> getDeferred(type: Class<T>): Deferred<T>

    fun <T> getQualified(qualified: Qualified<T>): T
}

/*
 * Attaches one throwable to another as suppressed, using Throwable.addSuppressed found by
 * reflection. The method is looked up once, when the holder object is first used, and
 * addSuppressed does nothing if it was not found.
 */
package calnedex

import java.lang.reflect.Method

/**
 * 合并异常 API
 */
open class ExceptionHelper {

    private object SuppressedMethodHolder {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}

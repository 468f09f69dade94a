package com.google.android.play.core.appupdate

import supply.InstanceSupplier

/**
 * The minified update manager provider: made from the service client ([service]), the context
 * ([context]) and the module ([module]); gives the Play update manager for that context.
 */
class g_2(private val service: Any, private val context: Any, private val module: Any) : InstanceSupplier<Any> {
    override fun get(): Any = AppUpdateManagerFactory.create((context as InstanceSupplier<*>).get() as android.content.Context)
}

/*
 * Holds services in a shared map keyed by class, and getService returns the entry stored under
 * Gate's class cast to T.
 */
package notification

import services.Gate

object ServiceLocator {
  @JvmField
  val services = mutableMapOf<Class<*>, Any>()

  fun <T : Any> getService(): T {
    return services[Gate::class.java] as T
  }
}

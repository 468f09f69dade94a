package app.providers

import inject.SingletonCheck

object Providers {
    /** [provider] wrapped so that it makes its instance once. */
    @JvmStatic
    fun cached(provider: Any): Any = SingletonCheck.wrap(provider)
}

/*
 * Delegates loading to the request itself and returns its untyped result.
 */
package loaders

import requests.LoadRequest

/** Runs a [LoadRequest]. */
object DataLoader {
    @JvmStatic
    fun load(request: LoadRequest): Any? = request.load()
}

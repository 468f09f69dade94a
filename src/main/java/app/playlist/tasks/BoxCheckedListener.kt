/*
 * Resolves transport backends lazily. The map from name to factory is read once from the discovery
 * service's metadata. Each requested backend is created by reflection on its first get and cached
 * for later calls.
 */
package app.playlist.tasks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.datatransport.runtime.backends.BackendFactory
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery

/** Makes the creation contexts that the transport backends are built with. */
typealias BRActivityFunctionRef = transport.BackendContextFactory

/**
 * The transport backends by name: the factory of each is named in the metadata of the
 * [TransportBackendDiscovery] service ("backend:<factory class>" = "<name>,<name>..."), and each
 * backend is made once, with a creation context from [contextFactory].
 */
class BoxCheckedListener(
    private val context: Context,
    private val contextFactory: BRActivityFunctionRef
) : BackendRegistry {
    private val backends = HashMap<String, TransportBackend>()

    /**
     * Built on first use; when the discovery service is not found or has no metadata, the map
     * stays empty and every get answers null.
     */
    private val factoryNames: Map<String, String> by lazy {
        val names = HashMap<String, String>()
        val metadata = try {
            context.packageManager.getServiceInfo(
                ComponentName(context, TransportBackendDiscovery::class.java),
                PackageManager.GET_META_DATA
            ).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (metadata != null) {
            for (key in metadata.keySet()) {
                val value = metadata.get(key)
                if (value is String && key.startsWith("backend:")) {
                    // A value such as "a, b," maps a and b to the same factory class and skips the
                    // blank name. A name listed under two keys keeps the key reached later in
                    // keySet order.
                    for (name in value.split(",")) {
                        val backendName = name.trim()
                        if (backendName.isNotEmpty()) {
                            names[backendName] = key.substring("backend:".length)
                        }
                    }
                }
            }
        }
        names
    }

    /**
     * Synchronized, so two threads asking for the same name make and cache a single backend.
     */
    @Synchronized
    override fun get(backendName: String): TransportBackend? {
        backends[backendName]?.let { return it }
        val className = factoryNames[backendName] ?: return null
        val factory = try {
            // When the factory class cannot be found or instantiated, get answers null and caches
            // nothing, so the next call tries again.
            Class.forName(className).asSubclass(BackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            return null
        }
        val backend = factory.create(contextFactory.create(backendName))
        backends[backendName] = backend
        return backend
    }
}

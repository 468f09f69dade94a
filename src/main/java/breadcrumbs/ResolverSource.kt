package breadcrumbs

import android.os.Bundle

/** Takes the analytics events that become breadcrumbs. */
fun interface ResolverSource {
    fun logEvent(bundle: Bundle)
}

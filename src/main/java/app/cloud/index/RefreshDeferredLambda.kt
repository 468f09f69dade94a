/*
 * Wraps CloudIndex.fetchAllPlaylists as a suspending call and returns its Serializable result.
 */
package app.cloud.index

import java.io.Serializable

class RefreshDeferredLambda(private val cloudIndex: CloudIndex) {
    suspend operator fun invoke(): Serializable {
        return cloudIndex.fetchAllPlaylists()
    }
}

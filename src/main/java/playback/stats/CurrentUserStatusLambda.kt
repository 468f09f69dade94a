package playback.stats

import playback.status.UserStatusFetcher

/**
 * Fetches the user status for the manager's context and stats config.
 */
internal class CurrentUserStatusLambda(
    private val manager: UserStatusManager
) {
    suspend operator fun invoke(): Any? =
        UserStatusFetcher.fetchUserStatus(manager.context, manager.statsConfig)
}

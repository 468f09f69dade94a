package media.selection

import androidx.media3.common.u_2

/**
 * A track that the selector may choose: track [trackIndex] of group [groupIndex] ([group]), how its
 * renderer supports it ([support]), and the language the selection prefers ([preferredLanguage]).
 */
class ResolutionHolder(
    @JvmField val groupIndex: Int,
    @JvmField val group: u_2,
    @JvmField val trackIndex: Int,
    @JvmField val parameters: SelectorConfig,
    @JvmField val support: Int,
    @JvmField val preferredLanguage: String?
) {
    /** The track's format. */
    val format get() = group.d[trackIndex]
}

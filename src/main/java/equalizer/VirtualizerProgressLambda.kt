/*
 * Deferred action that truncates a float progress to an Int, e.g. 3.7 to 3, and passes it to the
 * equalizer service's setMode; skipped without a service.
 */
package equalizer

import dev.android.player.business.service.equalizer.EqualizerActivityV2

internal class VirtualizerProgressLambda(val activity: EqualizerActivityV2,
                                         val progress:Float,
) : () -> Unit {
    /**
     * The third argument is accepted and ignored.
     */
    constructor(activity: EqualizerActivityV2, progress: Float, continuation: Any?) : this(activity, progress)

    override operator fun invoke(){
        activity.equalizerService?.setMode(progress.toInt())
    }

}

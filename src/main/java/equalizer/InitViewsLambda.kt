/*
 * On invoke, passes the activity's manualMode to the equalizer service's setEnforced, if a service
 * exists.
 */
package equalizer

import dev.android.player.business.service.equalizer.EqualizerActivityV2

internal class InitViewsLambda(val activity: EqualizerActivityV2,
) {

    operator fun invoke(){
        activity.equalizerService?.setEnforced(activity.manualMode)
    }

}

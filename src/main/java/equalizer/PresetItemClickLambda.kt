/*
 * On invoke, sends the captured preset name to the activity's equalizer service; nothing happens
 * when no service is present.
 */
package equalizer

import dev.android.player.business.service.equalizer.EqualizerActivityV2

internal class PresetItemClickLambda(val activity: EqualizerActivityV2,
                                     val presetName: String,
) {

    operator fun invoke(){
        activity.equalizerService?.setName(presetName)
    }

}

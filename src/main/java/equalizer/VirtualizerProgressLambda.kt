package equalizer

import dev.android.player.business.service.equalizer.EqualizerActivityV2

internal class VirtualizerProgressLambda(val activity: EqualizerActivityV2,
                                         val progress:Float,
) {

    operator fun invoke(){
        activity.equalizerService?.setMode(progress.toInt())
    }

}

package equalizer

import Pb.E_2

internal class LaunchEqualizerLambda( val f: suspend () -> Unit)
 {

    suspend fun E_2.invoke(){
        f.invoke()
    }

}

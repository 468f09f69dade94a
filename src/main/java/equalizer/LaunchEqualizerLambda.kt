/*
 * Wraps a suspend function so it runs as a CoroutineScope extension.
 */
package equalizer

import kotlinx.coroutines.CoroutineScope as E_2

internal class LaunchEqualizerLambda( val f: suspend () -> Unit)
 {

    suspend fun E_2.invoke(){
        f.invoke()
    }

}

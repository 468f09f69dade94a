package subscribe

import android.util.Log
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Notes in the log that a For You load (kind) started. */
class SubscribeConsumer(private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        Log.d("ForYou", "load $kind subscribed")
    }
}

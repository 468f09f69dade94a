package ob

import io.reactivex.rxjava3.subscribers.DisposableSubscriber

/** The app's minified name for a subscriber that can be disposed (RxJava's DisposableSubscriber). */
abstract class a_2<T : Any> : DisposableSubscriber<T>()

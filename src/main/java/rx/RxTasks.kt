package rx

import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** Loaded on first use: from then on, RxJava errors that no subscriber takes are logged instead of crashing the app. */
object RxTasks {
    init {
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        }
    }
}

package app.uploading

import app.setup.ComponentInitializer

/** The parts of the runtime's uploader of stored events: context, backends, store, scheduling, executor and guards. */
class TaskUploader(
    @JvmField val contextHolder: Any,
    @JvmField val registryProvider: Any,
    @JvmField val storeProvider: Any,
    @JvmField val initializer: ComponentInitializer,
    @JvmField val executorProvider: Any,
    @JvmField val guardProvider: Any,
    @JvmField val healthProvider: Any
)

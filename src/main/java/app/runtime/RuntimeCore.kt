package app.runtime

import app.media2.StartupTask
import app.scheduling.TaskScheduler
import app.uploading.TaskUploader

/** The event-transport runtime as its three parts: the send scheduler, the uploader and the start-up rescheduling. */
class RuntimeCore(
    @JvmField val scheduler: TaskScheduler,
    @JvmField val uploader: TaskUploader,
    @JvmField val startup: StartupTask
)

package app.scheduler.util

/** A task's result, made once and handed out as [value]. */
open class SchedulerTask(@JvmField val value: Any)

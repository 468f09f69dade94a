package app.scheduler.util

import android.content.Context

/** Hands the application context to the update component. */
class ContextModule(val context: Context)

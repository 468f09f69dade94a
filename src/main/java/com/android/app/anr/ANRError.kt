package com.android.app.anr

/** The main thread did not answer for too long; the stack trace is the main thread's. */
class ANRError(message: String) : Error(message)

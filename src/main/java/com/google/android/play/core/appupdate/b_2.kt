package com.google.android.play.core.appupdate

/** The name the code gives the Play in-app update manager. */
typealias b_2 = AppUpdateManager

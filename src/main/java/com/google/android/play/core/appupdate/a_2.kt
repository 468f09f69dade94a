package com.google.android.play.core.appupdate

/** The name the code gives the Play in-app update info. */
typealias a_2 = AppUpdateInfo

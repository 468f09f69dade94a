package update

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The in-app update that was found, kept while it is downloaded. */
class UpgradeChecker(val info: AppUpdateInfo)

package app.crash.core

import app.crash.plugins.PlatformInfo

/** What the crash reports say about the app itself. [buildId] is the mapping file id. */
class AppData(
    val appId: String?,
    val buildId: String?,
    val buildIds: List<BuildIdInfo>,
    val installerPackage: String?,
    val packageName: String,
    val versionCode: String,
    val versionName: String,
    val platformInfo: PlatformInfo,
)

package com.google.firebase.crashlytics.internal.model

/** A native library's build id for one architecture, as read from a report's JSON. */
class E_2(private val arch: String, private val libraryName: String, private val buildId: String) :
    CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch() {
    override fun getArch(): String = arch
    override fun getLibraryName(): String = libraryName
    override fun getBuildId(): String = buildId
}

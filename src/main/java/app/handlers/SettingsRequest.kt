package app.handlers

import app.crash.core.DeviceIdentity

/** What the crash reporter's settings request says about the app and the device. */
class SettingsRequest(
    val appId: String?,
    val deviceModel: String,
    val osBuild: String,
    val osVersion: String,
    val identity: DeviceIdentity,
    val instanceId: String?,
    val versionName: String,
    val versionCode: String,
    val deliveryId: Int,
)

package app.crash.core

import android.content.Context
import android.os.Build
import app.installations.InstallationIds

/** The app's installer and the device's names, as the crash reports carry them. */
class DeviceIdentity(
    val context: Context,
    val packageName: String,
    val installationIds: InstallationIds,
    val collectionGate: DataCollectionGate,
) {
    private var installer: String? = null

    /** The package that installed the app, or "" when unknown. */
    @Synchronized
    fun getInstallerPackage(): String {
        installer?.let { return it }
        val name = try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= 30) pm.getInstallSourceInfo(packageName).installingPackageName
            else @Suppress("DEPRECATION") pm.getInstallerPackageName(packageName)
        } catch (e: Exception) {
            null
        } ?: ""
        installer = name
        return name
    }

    companion object {
        /** Characters taken out of device names before they go into a report. */
        const val INVALID_CHARS = "/"
    }
}

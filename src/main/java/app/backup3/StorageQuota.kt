/*
 * Requests Drive's About resource and returns its storage quota part, which may be null.
 */
package app.backup3

import com.google.api.services.drive.model.About

class StorageQuota {
    fun run(): About.StorageQuota? {
        val drive = GoogleDriveManager.getDriveService()
        val about = drive.about().get()
        about.setFields("")
        return about.execute().storageQuota
    }
}

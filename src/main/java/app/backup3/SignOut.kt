package app.backup3

class SignOut(
    private val activity: androidx.appcompat.app.e_2,
) {
    suspend fun run() {
        GoogleDriveManager.getSignProvider().signOut(activity)
    }
}

/*
 * Signs out through the Drive sign-in provider, passing the activity.
 */
package app.backup3

class SignOut(
    private val activity: androidx.appcompat.app.AppCompatActivity,
) {
    suspend fun run() {
        GoogleDriveManager.getSignProvider().signOut(activity)
    }
}

package app.installations

import com.google.android.gms.tasks.Task

/** The installation id of the app, as Firebase installations hands it out. */
interface InstallationIds {
    fun getId(): Task<String>
}

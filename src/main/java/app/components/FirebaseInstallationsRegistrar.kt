package app.components

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi

/** The factory of Firebase's installations registrar: the installations of the container's app. */
object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: DependencyContainer): FirebaseInstallationsApi =
        FirebaseInstallations.getInstance(container.get(FirebaseApp::class.java))
}

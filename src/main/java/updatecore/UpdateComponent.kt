package updatecore

import app.scheduler.util.ContextModule
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import updateprovider.InstanceProvider

/** Makes the Play in-app update manager for the module's context, once. */
class UpdateComponent(val module: ContextModule) {
    val managerProvider: InstanceProvider = InstanceProvider { AppUpdateManagerFactory.create(module.context) }
}

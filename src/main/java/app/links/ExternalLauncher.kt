package app.links

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link outside the app. */
object ExternalLauncher {

    /** Opens [url] in the app [packageName] when that app is there, else in whatever app takes the link. */
    @JvmStatic
    fun open(context: Context, packageName: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (packageName.isNotEmpty()) {
            try {
                context.startActivity(Intent(intent).setPackage(packageName))
                return
            } catch (e: ActivityNotFoundException) {
            }
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

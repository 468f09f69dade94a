package I9

import android.content.Context
import android.content.res.Configuration
import app.device.DeviceUtils

object PhoneUtil {

    /** Whether the device is a tablet held in landscape. */
    @JvmStatic
    fun isTabletInLandscape(context: Context): Boolean =
        DeviceUtils.isTablet(context) &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

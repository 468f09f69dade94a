package results

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher

/** The launcher of a folder-access request, set once it is registered. */
typealias ResultLauncher = ActivityResultLauncher<Uri?>?

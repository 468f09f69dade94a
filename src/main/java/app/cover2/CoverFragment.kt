/*
 * Headless fragment that owns activity-result launchers: results from launcher go to
 * ActivityResultHandler with code 2, and results from pickerLauncher go to ScanResultHandler. All
 * registrations happen while the fragment is being constructed, before it reaches the CREATED
 * state, which the activity-result API requires.
 */
package app.cover2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dispatch6.ScanResultHandler
import app.themeselect.PickResultCallback
import app.ui.dialog.ActivityResultHandler
import app.AppContextHolder
import app.prefs.FileLogger
import strings.StringDecoder

class CoverFragment : Fragment() {

  init {
    registerForActivityResult(ActivityResultContracts.GetContent()) { PickResultCallback(1, this).onActivityResult(it) }
  }

  val launcher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      ActivityResultHandler(2, this).onResult(it)
    }

  val pickerLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ScanResultHandler(this, 1).a(it) }

  //回调
  var resultCallback: UriListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context as Activity
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Keeps this same instance, and with it resultCallback, across configuration changes instead
    // of recreating it.
    retainInstance = true
    // Logs whether the fragment is being created from saved state and whether resultCallback is
    // still unset.
    FileLogger.getInstance(
      AppContextHolder.instance
    ).log(
      StringDecoder.decode("", "") + (bundle != null) + "" + "" + (resultCallback == null)
    )
  }
}

package app.cover2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.AppContextHolder
import app.prefs.FileLogger
import strings.StringDecoder

class CoverFragment : Fragment() {

  init {
    q0(e.b_2()) { r ->
      if (r) {
        resultCallback?.onSuccess()
      } else {
        resultCallback?.result(null)
      }
    }
  }

  val launcher =
    q0(e.g_2()) {
      resultCallback?.onSuccess()
    }

  val pickerLauncher =
    q0(e.g_2()) {
      resultCallback?.result(null)
      resultCallback = null
    }

  //回调
  var resultCallback: UriListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context as Activity
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    y0(true)
    FileLogger.getInstance(
      AppContextHolder.instance
    ).log(
      StringDecoder.decode("", "") + (bundle != null) + "" + "" + (resultCallback == null)
    )
  }
}

/*
 * Activity-result callback that discards every result, for launches whose outcome needs no
 * handling.
 */
package app.themeselect

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class NoOpResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result is ignored.
    }
}

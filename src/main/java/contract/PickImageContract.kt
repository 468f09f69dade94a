package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import dev.android.player.framework.ucrop.UCropKeys

/** Starts the crop screen with the given intent and answers the uri of the cropped picture (null when cancelled). */
class PickImageContract : ActivityResultContract<Intent, Uri?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(UCropKeys.OUTPUT_URI) else null
}

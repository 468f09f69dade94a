/*
 * Builds the Intent that opens UCropActivity to crop an image from sourceUri into a new file in
 * the pictures directory. createIntent puts the source and destination URIs, the aspect ratio and
 * a 640 by 640 bitmap limit into the extras. It then fills an Options bundle with output format,
 * quality, colors, icons and title, and merges that bundle in. createIntentWithDefaults always
 * asks for a 1:1 ratio, and every call writes keepAspectRatio into the shared freeStyle field.
 */
package dev.android.player.framework.ucrop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.AppContextHolder
import app.prefs.FileUtils
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import strings.StringDecoder
import unnamed.FunctionDispatcher
import java.io.File

object UCropIntents {
    /**
     * Overwritten by each createIntent call, so it holds only the value from the most recent
     * request.
     */
    @JvmField
    var freeStyle = true

    @JvmStatic
    fun createIntent(
        context: Context,
        sourceUri: Uri,
        keepAspectRatio: Boolean,
        aspectRatioX: Float,
        aspectRatioY: Float
    ): Intent {
        // The current time in milliseconds starts the file name. Two calls in the same millisecond
        // would get the same name.
        val nm = System.currentTimeMillis().toString() + StringDecoder.decode(
            "",
            ""
        )
        val destUri = Uri.fromFile(File(FileUtils.getPicturesDir(context), nm))
        freeStyle = keepAspectRatio
        val options = UCropActivityKt.Options()
        val intent = Intent()

        val extras = Bundle()
        extras.putParcelable(StringDecoder.decode("", ""), sourceUri)
        extras.putParcelable(StringDecoder.decode("", ""), destUri)

        extras.putFloat(UCropActivityKt.EXTRA_ASPECT_RATIO_X, aspectRatioX)
        extras.putFloat(UCropActivityKt.EXTRA_ASPECT_RATIO_Y, aspectRatioY)

        extras.putInt(
            UCropActivityKt.EXTRA_MAX_BITMAP_WIDTH,
            640
        )

        extras.putInt(
            UCropActivityKt.EXTRA_MAX_BITMAP_HEIGHT,
            640
        )
        val optionBundle = options.optionBundle
        // WEBP_LOSSY exists only from API 30 (R), so older devices get WEBP. The choice is stored
        // as its enum name string.
        val compressFormat1  = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        optionBundle.putString(UCropActivityKt.Options.EXTRA_COMPRESSION_FORMAT_NAME, compressFormat1.name)


        optionBundle.putInt(UCropActivityKt.Options.EXTRA_COMPRESSION_QUALITY, 100)

        optionBundle.putInt(UCropActivityKt.Options.EXTRA_TOOLBAR_COLOR, context.getColor(2131100832))

        optionBundle.putBoolean(UCropActivityKt.Options.EXTRA_SHOW_CROP_FRAME, true)

        // Free-style cropping is requested here whatever keepAspectRatio was.
        optionBundle.putBoolean(UCropActivityKt.Options.EXTRA_FREE_STYLE_CROP, true)
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_STATUS_BAR_COLOR, context.getColor(2131100832))
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_NAV_BAR_COLOR, context.getColor(2131100832))
        optionBundle.putInt(
            UCropActivityKt.Options.EXTRA_TOOLBAR_WIDGET_COLOR,
            FunctionDispatcher.resolveThemeAttribute(
                AppContextHolder.context.resources.newTheme(),
                ThemeManager.themeResId,
                true,
                2130968912,
                true
            ).data
        )
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_TOOLBAR_CANCEL_DRAWABLE, 2131231149)
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_TOOLBAR_CANCEL_ICON, 2131231148)
        optionBundle.putString(UCropActivityKt.Options.EXTRA_TOOLBAR_TITLE, context.getString(2131951887))
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_ROOT_VIEW_BACKGROUND_COLOR, -16777216)
        optionBundle.putInt(UCropActivityKt.Options.EXTRA_CROP_FRAME_COLOR, context.getColor(2131100877))
        optionBundle.putFloat(UCropActivityKt.Options.EXTRA_MAX_SCALE_MULTIPLIER, 100f)

        // putAll copies the options into extras, so every option has to be set before this line.
        // Later puts to optionBundle would not reach the intent.
        extras.putAll(options.optionBundle)

        intent.setClass(context, UCropActivity::class.java)
        intent.putExtras(extras)

        StringDecoder.decode("", "")

        return intent
    }

    @JvmStatic
    fun createIntentWithDefaults(
        context: Context,
        sourceUri: Uri,
        destUri: Parcelable?,
        defaultAspectRatio: Boolean,
        flags: Int
    ): Intent {
        // bit 8 of the flags forces free-style cropping on
        val freeStyleCrop = if ((flags and 8) != 0) true else defaultAspectRatio
        // flags is tested with a bitwise and against 8, so other bits do not matter. For example,
        // flags 12 forces true, while flags 4 keeps defaultAspectRatio. The ratio passed is always
        // 1 by 1.
        return createIntent(context, sourceUri, freeStyleCrop, 1f, 1f)
    }


}

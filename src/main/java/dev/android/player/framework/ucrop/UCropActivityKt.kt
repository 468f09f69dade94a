/*
 * Gathers the string keys under which callers pass crop settings to UCropActivity, all sharing one
 * package prefix so they do not clash with other extras. UCropActivity reads the aspect ratio,
 * maximum size, compression format and quality keys, and uses a default for each one that is
 * absent.
 */
package dev.android.player.framework.ucrop

import android.os.Bundle

/** The intent extras of the crop screen (UCropActivity) and the options that style it. */
object UCropActivityKt {
    private const val EXTRA_PREFIX = "dev.android.player.framework.ucrop"

    /**
     * Read as floats, and the ratio applies only when both are positive.
     */
    const val EXTRA_ASPECT_RATIO_X = "$EXTRA_PREFIX.AspectRatioX"
    const val EXTRA_ASPECT_RATIO_Y = "$EXTRA_PREFIX.AspectRatioY"
    /**
     * Read as ints, and the cap applies only when both are positive.
     */
    const val EXTRA_MAX_BITMAP_WIDTH = "$EXTRA_PREFIX.MaxSizeX"
    const val EXTRA_MAX_BITMAP_HEIGHT = "$EXTRA_PREFIX.MaxSizeY"

    /** The crop screen's look and output, gathered in [optionBundle]. */
    class Options {
        val optionBundle = Bundle()

        companion object {
            // The value is matched against Bitmap.CompressFormat names such as "PNG"; any other
            // value means JPEG.
            const val EXTRA_COMPRESSION_FORMAT_NAME = "$EXTRA_PREFIX.CompressionFormatName"
            // Read as an int with 90 as the default and passed straight to Bitmap.compress.
            const val EXTRA_COMPRESSION_QUALITY = "$EXTRA_PREFIX.CompressionQuality"
            const val EXTRA_TOOLBAR_COLOR = "$EXTRA_PREFIX.ToolbarColor"
            const val EXTRA_STATUS_BAR_COLOR = "$EXTRA_PREFIX.StatusBarColor"
            const val EXTRA_NAV_BAR_COLOR = "$EXTRA_PREFIX.NavBarColor"
            const val EXTRA_TOOLBAR_WIDGET_COLOR = "$EXTRA_PREFIX.UcropToolbarWidgetColor"
            const val EXTRA_TOOLBAR_TITLE = "$EXTRA_PREFIX.UcropToolbarTitleText"
            const val EXTRA_TOOLBAR_CANCEL_DRAWABLE = "$EXTRA_PREFIX.UcropToolbarCancelDrawable"
            const val EXTRA_TOOLBAR_CANCEL_ICON = "$EXTRA_PREFIX.UcropToolbarCancelIcon"
            const val EXTRA_SHOW_CROP_FRAME = "$EXTRA_PREFIX.ShowCropFrame"
            const val EXTRA_CROP_FRAME_COLOR = "$EXTRA_PREFIX.CropFrameColor"
            const val EXTRA_FREE_STYLE_CROP = "$EXTRA_PREFIX.FreeStyleCrop"
            const val EXTRA_ROOT_VIEW_BACKGROUND_COLOR = "$EXTRA_PREFIX.UcropRootViewBackgroundColor"
            const val EXTRA_MAX_SCALE_MULTIPLIER = "$EXTRA_PREFIX.MaxScaleMultiplier"
        }
    }
}

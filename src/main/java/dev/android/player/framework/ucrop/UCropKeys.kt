package dev.android.player.framework.ucrop

/** The extras the crop screen hands back in its result. */
object UCropKeys {
    private const val EXTRA_PREFIX = "dev.android.player.framework.ucrop"

    /** The uri of the cropped picture. */
    const val OUTPUT_URI = "$EXTRA_PREFIX.OutputUri"

    /** The error that ended the crop, when it failed. */
    const val ERROR = "$EXTRA_PREFIX.Error"
}

package app.ads.config

import android.content.Context
import app.ads.key.AdKey
import app.media.MediaUtils

/** The ad units stored for [placement], in order. */
fun Context.loadAdConfigMap(placement: String): LinkedHashMap<AdKey, String> =
    MediaUtils.loadAdConfigMap(this, placement)

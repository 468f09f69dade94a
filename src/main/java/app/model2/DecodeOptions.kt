package app.model2

/** The options a Glide decode runs with. */
typealias DecodeOptions = com.bumptech.glide.load.Options

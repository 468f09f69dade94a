package app.resource

/** A resource that Glide decoded (a bitmap, a drawable, ...). */
typealias DecodedResource = com.bumptech.glide.load.engine.Resource<*>

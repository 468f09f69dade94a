package app.ads

/** The native ad with a fixed layout, under the name some ad slots give it. */
typealias NativeAdManager2 = SimpleNativeAdManager

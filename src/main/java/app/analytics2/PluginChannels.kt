package app.analytics2

/**
 * The screen that answers the analytics module's plugin channels while it is shown (the splash
 * screen sets itself as [instance] on create and clears it on destroy).
 */
interface PluginChannels {
    companion object {
        @JvmStatic
        var instance: PluginChannels? = null

        /** The codec of the plugin channels. */
        @JvmStatic
        val codec: io.flutter.plugin.common.MessageCodec<Any?> by lazy { Na.g_2() }
    }
}

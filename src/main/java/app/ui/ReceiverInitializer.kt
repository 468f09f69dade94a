package app.ui

/** Makes, on first use, the receiver of [PreferenceReceiverHolder]. */
class ReceiverInitializer(private val kind: Int) : () -> PreferenceReceiverHolder.PreferenceReceiver {
    override fun invoke(): PreferenceReceiverHolder.PreferenceReceiver = PreferenceReceiverHolder.PreferenceReceiver()
}

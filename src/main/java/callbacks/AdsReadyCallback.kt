package callbacks

/** Called when the ads SDK has started; [kind] says which caller. */
class AdsReadyCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}

package androidx.lifecycle

/**
 * The lifecycle observer that the splash screen's handlers implement: c on create, e on start,
 * i on resume and h on destroy; a and b take no owner.
 */
interface g_2 : DefaultLifecycleObserver {
    fun a()
    fun b()
    fun c(owner: LifecycleOwner)
    fun e(owner: LifecycleOwner)
    fun h(owner: LifecycleOwner)
    fun i(owner: LifecycleOwner)

    override fun onCreate(owner: LifecycleOwner) = c(owner)
    override fun onStart(owner: LifecycleOwner) = e(owner)
    override fun onResume(owner: LifecycleOwner) = i(owner)
    override fun onDestroy(owner: LifecycleOwner) = h(owner)
}

/*
 * Runs a one-time data load for each created view, and only once the view exists and the fragment
 * is either resumed or marked visible through the user-visible hint. The view lifecycle callbacks,
 * onResume and setUserVisibleHint all funnel into tryLazyLoad, which checks the shared flags and
 * calls onLazyLoad. onDestroyView resets those flags so the next view loads again. Back presses
 * from the host dispatcher are forwarded to onBackPressed through a callback that subclasses must
 * enable.
 */
package app.model2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import strings.StringDecoder

abstract class BaseLazyFragment : Fragment() {

    var hasOwnToolbar: Boolean = false
    var isViewReady = false
    /**
     * Cleared just before onLazyLoad runs, so repeated resumes do not reload the same view; only
     * onDestroyView sets it back to true.
     */
    var needsDataLoad = true
    var isVisibleToUser = false
    var isLoading = false
    var hostActivity: AppCompatActivity? = null

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Created disabled, so it does not take back presses from the activity until a subclass sets
     * isEnabled; this fragment is passed as its lifecycle owner.
     */
    val backPressCallback by lazy { BackCallback(this, false) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as? AppCompatActivity
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).onBackPressedDispatcher.addCallback(this, backPressCallback)
        }
    }

    open fun onBackPressed() {

    }

    override fun onResume() {
        super.onResume()
        tryLazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches a toolbar the fragment installed as the support action bar, so the activity
        // does not keep a reference to a destroyed view.
        if (hasOwnToolbar) (activity as? AppCompatActivity)?.setSupportActionBar(null)
        isViewReady = false
        needsDataLoad = true
        isVisibleToUser = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady(view, savedInstanceState)
        // Set after the subclass setup in onViewReady, so onLazyLoad always sees fully prepared
        // views.
        isViewReady = true
        tryLazyLoad()
    }

    open fun onViewReady(view: View, savedInstanceState: Bundle?) {
    }

    fun tryLazyLoad() {
        javaClass.toString()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!isViewReady) return
        // Example: when the view is ready, the fragment is resumed and needsDataLoad is true, the
        // data loads once. A later onResume finds needsDataLoad false and does nothing until the
        // view is recreated.
        if ((isVisibleToUser || isResumed) && needsDataLoad) {
            needsDataLoad = false
            onLazyLoad()
        }
    }

    open fun onLazyLoad() {
    }

    fun isActivityAlive(): Boolean {
        // Also false after detach, because isAdded becomes false even while hostActivity still
        // holds the old reference.
        return hostActivity != null && !hostActivity!!.isFinishing && isAdded
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // A hint that arrives before the view exists is only recorded here; onViewCreated picks it
        // up later.
        if (isVisibleToUser && isViewReady) tryLazyLoad()
    }

    class BackCallback(val fragment: BaseLazyFragment, enabled: Boolean) :
        OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            fragment.onBackPressed()
        }
    }
}

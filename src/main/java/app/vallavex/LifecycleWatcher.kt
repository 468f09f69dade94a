/*
 * Watches activity and fragment lifecycles. When an activity is destroyed, or a fragment's view is
 * destroyed, it posts a what=0 message carrying that object to VallaVexHandler, which releases the
 * disposables registered for it. Fragment callbacks are hooked into each AppCompatActivity as it
 * is created, and the other lifecycle events do nothing.
 */
package app.vallavex

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class LifecycleWatcher : FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        if (activity is AppCompatActivity) {
            val supportFragmentManager = activity.supportFragmentManager
            // Passing true also reports fragments nested inside child fragment managers.
            supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Even with no delay, disposal runs later on the handler thread, after this callback has
        // returned.
        val message = VallaVexHandler._handler.obtainMessage(0)
        message.obj = activity
        VallaVexHandler._handler.sendMessageDelayed(
            message,
            0L
        )
    }

    override fun onFragmentViewDestroyed(
        fm: FragmentManager,
        f: Fragment
    ) {
        // A dialog fragment's disposables are released 5000 ms after its view is destroyed. Every
        // other fragment's are queued with no delay.
        if (f is androidx.fragment.app.DialogFragment) {
            val message = VallaVexHandler._handler.obtainMessage(0)
            message.obj = f
            VallaVexHandler._handler.sendMessageDelayed(
                message,
                5000L
            )
        } else {
            val message = VallaVexHandler._handler.obtainMessage(0)
            message.obj = f
            VallaVexHandler._handler.sendMessageDelayed(
                message,
                0L
            )
        }
    }
}

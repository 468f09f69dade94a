/*
 * Hosts a single fragment whose class name comes from the launching intent's "EXTRA_FRAGMENT"
 * extra. The fragment is built with the intent's extras as its arguments and placed in the main
 * container. Activity results and permission results are then passed on to it. If building or
 * attaching the fragment throws, the activity finishes right away.
 */
package musicplayer.playmusic.audioplayer.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.special.BaseActivity

open class ContainActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned only when onCreate gets past instantiate, and the two forwarding overrides below
     * read it.
     */
    lateinit var mCurrentFragment: Fragment

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragments)
        try {
            val targetFragment = intent.getStringExtra("EXTRA_FRAGMENT")
            // A missing extra makes the !! throw, and an unknown class name makes instantiate
            // throw; both land in the catch below.
            mCurrentFragment = Fragment.instantiate(this, targetFragment!!, intent.extras)
            val fragmentManager: FragmentManager = supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()

            transaction.replace(R.id.main_container, mCurrentFragment)
            // Unlike commit, this goes through even after state has been saved, though the change
            // may then be lost on restore.
            transaction.commitAllowingStateLoss()

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCurrentFragment.onActivityResult(requestCode, resultCode, data)
    }



    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mCurrentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}

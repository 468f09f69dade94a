/*
 * Hosts one fragment in R.id.container: subclasses supply the fragment and its tag, and onCreate
 * adds a new one only when the fragment manager holds none under that tag.
 */
package app.ui.special

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.model2.ImmersiveActivity
import musicplayer.playmusic.audioplayer.base.R

abstract class SingleFragmentActivity : ImmersiveActivity() {
    
    var fragment: Fragment? = null
    
    abstract fun createFragment(): Fragment
    
    abstract fun getFragmentTag(): String
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_single_fragment)
        
        try {
            // After recreation the fragment manager restores the earlier fragment, so looking it
            // up by tag first avoids adding a second copy.
            fragment = supportFragmentManager.findFragmentByTag(getFragmentTag())
            if (fragment != null) return
            fragment = createFragment()
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val target = fragment!!
            val tag = getFragmentTag()
            transaction.add(R.id.container, target, tag)
            transaction.commit()
        } catch (e: Exception) {
            // Failures are only printed, which can leave the container empty.
            e.printStackTrace()
        }
    }
}

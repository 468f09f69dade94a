/*
 * An Activity that declares itself a LifecycleOwner, with a constant id of 0 and a flag that
 * records attachment.
 */
package app.media;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public class LifecycleActivity extends Activity implements LifecycleOwner {

    public static final int defaultId;

    public boolean isAttached;


    static {
        defaultId = 0;
        // The generated id is discarded, but the call still advances the shared view-id counter
        // once when the class loads.
        View.generateViewId();
    }

}

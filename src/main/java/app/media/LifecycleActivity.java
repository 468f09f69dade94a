package app.media;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.s_2;

public class LifecycleActivity extends Activity implements s_2 {

    public static final int defaultId;

    public boolean isAttached;


    static {
        defaultId = 0;
        View.generateViewId();
    }

}

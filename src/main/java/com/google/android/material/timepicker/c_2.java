package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;

/** The radial clock face group under its minified name; {@link #q()} lays its children out again. */
public class c_2 extends RadialViewGroup {
    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void q() {
        updateLayoutParams();
    }
}

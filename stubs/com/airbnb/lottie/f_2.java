// Stand-in for Lottie's composition under its minified name of another Lottie version (f_2): the
// app's copied Keyframe reads its first frame l and its last frame m.
package com.airbnb.lottie;

public final class f_2 {
    public float l;
    public float m;

    public f_2(float startFrame, float endFrame) {
        this.l = startFrame;
        this.m = endFrame;
    }
}

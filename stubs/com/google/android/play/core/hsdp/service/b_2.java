// Stand-in for the Play Core hsdp service callback (not served on Maven Central).
// It only holds its connection; no service ever answers.
package com.google.android.play.core.hsdp.service;

public class b_2 {
    public final c_2 b;

    public b_2(c_2 connection) {
        this.b = connection;
    }
}

// Stand-in for the Play Core hsdp service client, a Play services piece not served on Maven Central.
// It binds to nothing.
package com.google.android.play.core.hsdp.service;

public class m_2 {
}

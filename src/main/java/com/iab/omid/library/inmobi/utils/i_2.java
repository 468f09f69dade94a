/*
 * Forwards detach and attach calls, with every argument passed through unchanged, to the matching
 * static WebViewBridge methods.
 */
package com.iab.omid.library.inmobi.utils;

import android.webkit.WebView;

import java.util.Set;

import webview.WebViewBridge;

public class i_2 {
   public void a(WebView view, String name) {
      WebViewBridge.detach(view, name);
   }

   public void a(WebView view, String name, Set<String> set, WebViewBridge.Listener listener) {
      WebViewBridge.attach(view, name, set, listener);
   }
}

// Stand-in for the Flutter path_provider plugin (io.flutter.plugins.pathprovider), which no
// registry here serves: it holds the context its paths come from.
package io.flutter.plugins.pathprovider;

import android.content.Context;

public class a_2 implements Messages.a_2 {
    public Context a_5;
}

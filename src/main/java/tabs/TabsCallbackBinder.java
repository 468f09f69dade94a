package tabs;

import android.support.customtabs.ICustomTabsCallback;

/** The custom-tabs callback binder (ICustomTabsCallback) under the name the app's code gives it. */
public interface TabsCallbackBinder extends ICustomTabsCallback {
    String DESCRIPTOR = ICustomTabsCallback.DESCRIPTOR;

    /** The binder side: the browser's calls arrive here. */
    abstract class Stub extends ICustomTabsCallback.Stub implements TabsCallbackBinder {
    }
}

// Stand-in for the Flutter path_provider plugin's message classes (io.flutter.plugins.pathprovider),
// which no registry here serves. There is no Dart side, so nothing calls them.
package io.flutter.plugins.pathprovider;

import java.util.ArrayList;

public final class Messages {
    /** The shared storage folders that the plugin can be asked for. */
    public enum StorageDirectory {
        ROOT, MUSIC, PODCASTS, RINGTONES, ALARMS, NOTIFICATIONS, PICTURES, MOVIES, DOWNLOADS, DCIM, DOCUMENTS
    }

    /** The plugin's host API. */
    public interface a_2 {
    }

    /** An error as the reply list the plugin sends back: class name, message, details. */
    public static ArrayList<Object> a(Throwable exception) {
        ArrayList<Object> list = new ArrayList<>(3);
        list.add(exception.toString());
        list.add(exception.getClass().getSimpleName());
        list.add("Cause: " + exception.getCause());
        return list;
    }
}

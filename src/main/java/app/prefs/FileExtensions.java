/*
 * Checks file names against a fixed set of extensions that is filled once when the class loads. A
 * name matches when the text after its last dot, lowercased, is in the set.
 */
package app.prefs;

import java.util.HashSet;
import java.util.Locale;

public final class FileExtensions {

    /**
     * The set is filled only by the static block below, but it is public and mutable, so additions
     * made elsewhere change the results of hasAllowedExtension.
     */
    public static final HashSet<String> EXTENSIONS = new HashSet<String>();

    static {
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
        EXTENSIONS.add(strings.StringDecoder.i("", ""));
    }

    /**
     * Only the final extension counts: "archive.tar.GZ" is checked as "gz". A null name or a name
     * without a dot returns false.
     */
    public static boolean hasAllowedExtension(String fileName) {
        if (fileName != null) {
            int index = fileName.lastIndexOf('.');
            if (index >= 0) {
                // Lowercasing with Locale.ENGLISH avoids locale-specific case rules, such as the
                // Turkish dotless i, changing the extension.
                String ext = fileName.substring(index + 1).toLowerCase(Locale.ENGLISH);
                return EXTENSIONS.contains(ext);
            }
        }

        return false;
    }
}

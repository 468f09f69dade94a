package format;

import strings.StringDecoder;

public final class FormatHelper {
    private FormatHelper() {
    }

    /** Appends the value, then the decoded (data, key) text that names the next field. */
    public static void appendField(int value, String data, String key, StringBuilder builder) {
        builder.append(value);
        builder.append(StringDecoder.decode(data, key));
    }
}

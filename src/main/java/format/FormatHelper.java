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

    /** {@code template} formatted with the first {@code count} of {@code args}; (data, key) names the result for the null check. */
    public static String format(Object[] args, int count, String template, String data, String key) {
        String result = String.format(template, java.util.Arrays.copyOf(args, count));
        StringDecoder.decode(data, key);
        return result;
    }
}

package text;

public final class TextHelper {
    private TextHelper() {
    }

    /** Appends the last value and the closing character, and returns the whole text. */
    public static String appendLast(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** [first], [separator] and [second] joined. */
    public static String joinWith(String first, String separator, String second) {
        return first + separator + second;
    }
}

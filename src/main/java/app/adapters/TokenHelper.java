package app.adapters;

/** The id that a token request is made for, from the app's config. */
public final class TokenHelper {
    private TokenHelper() {
    }

    public static String idFor(Object config) {
        return String.valueOf(config);
    }
}

package app.functional;

/** Whether a string is let through. */
public interface StringFilter {
    boolean isAllowed(String str);
}

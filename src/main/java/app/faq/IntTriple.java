/*
 * Immutable triple of ints named major, minor and patch. Equality and hashing use all three
 * fields, and the text form prints them in that order.
 */
package app.faq;

import app.bootstrap.CallbackHelper;
import app.dispatch2.DispatchHandler;
import app.dispatch9.MultiDispatchHandler;
import strings.StringDecoder;

public final class IntTriple {
    public final int major;
    public final int minor;
    public final int patch;

    public IntTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        // Field order matters, so (1, 2, 3) is not equal to (3, 2, 1).
        return this.major == intTriple.major && this.minor == intTriple.minor && this.patch == intTriple.patch;
    }

    @Override
    public final int hashCode() {
        // Combines major's hash times 31 with minor through MultiDispatchHandler.hashMix and then
        // adds patch's hash, so equal triples always hash alike.
        return Integer.hashCode(this.patch) + MultiDispatchHandler.hashMix(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes a decoded prefix, then major and minor through CallbackHelper.appendIndexed, then
        // patch followed by ')'.
        sb.append(StringDecoder.decode("", ""));
        CallbackHelper.appendIndexed(this.major, "", "", sb);
        CallbackHelper.appendIndexed(this.minor, "", "", sb);
        return DispatchHandler.appendIntAndChar(sb, this.patch, ')');
    }
}

/*
 * Formats counts in shortened form and builds regex patterns that match text literally and ignore
 * case. The static block sets ZERO and compiles a decoded pattern.
 */
package app.prefs;

import strings.StringDecoder;

import java.util.Locale;
import java.util.regex.Pattern;

public final class NumberFormatter {
  public static final int ZERO;

  static {
    ZERO = 0;
    StringDecoder.decode("", "");
    Pattern.compile(StringDecoder.decode("", ""));
  }

  // Builds a case-insensitive pattern that matches the given text literally.
  public static Pattern literalPattern(String subsequentialRegex) {
    StringBuilder patternBuilder = new StringBuilder();
    int index = ZERO;
    // Quotes each char on its own, so "a.b" becomes \Qa\E\Q.\E\Qb\E and the dot matches only a
    // literal dot.
    while (index < subsequentialRegex.length()) {
      patternBuilder.append(
          Pattern.quote(subsequentialRegex.substring(index, index + 1))
      );
      index++;
    }
    // Flag 2 is Pattern.CASE_INSENSITIVE.
    return Pattern.compile(patternBuilder.toString(), 2);
  }

  // Shortens counts from 1000 up by dividing them by a thousand, a million or a billion.
  public static String format(int intValue) {
    String format;
    // Integer division truncates: 1500 gives 1, and 2,750,000 gives 2 with the million suffix.
    // Values below 1000, negatives included, are printed as they are.
    if (intValue >= 1000) {
      if (intValue < 1000000) {
        format = String.format(Locale.getDefault(), StringDecoder.decode("", ""), new Object[]{Integer.valueOf(intValue / 1000)}) + StringDecoder.decode("", "");
      } else if (intValue < 1000000000) {
        format = String.format(Locale.getDefault(), StringDecoder.decode("", ""), new Object[]{Integer.valueOf(intValue / 1000000)}) + StringDecoder.decode("", "");
      } else {
        format = String.format(Locale.getDefault(), StringDecoder.decode("", ""), new Object[]{Integer.valueOf(intValue / 1000000000)}) + StringDecoder.decode("", "");
      }
    } else {
      format = String.valueOf(intValue);
    }
    return format;
  }
}

/*
 * Turns a byte count into a number scaled by powers of 1024 plus a unit label from a five-entry
 * table, formatted with a decoded DecimalFormat pattern. Sizes of zero or less return a fixed
 * decoded label instead.
 */
package app.fileutil;

import strings.StringDecoder;

import java.text.DecimalFormat;

public final class FileSizeFormatter {

  public static final String zeroSizeLabel =
    StringDecoder.decode("", "");

  public static final String unknownSizeLabel =
    StringDecoder.decode("", "");

  public static String formatFileSize(long sizeInBytes) {
    if (sizeInBytes <= 0) return StringDecoder.decode("", "");

    final String[] sizeUnits = {
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", "")
    };

    // This is the floor of log base 1024. For 1536 bytes, log10(1536)/log10(1024) is about 1.06,
    // so the index is 1 and the value shown is 1536/1024 = 1.5.
    final int unitIndex =
      (int) (Math.log10(sizeInBytes) /
        Math.log10(1024));
    final String pattern = StringDecoder.decode("", "");
    final DecimalFormat df;

    df = new DecimalFormat(pattern);

    return df.format(
        sizeInBytes /
          Math.pow(1024, unitIndex)) +
      " " +
      sizeUnits[unitIndex];
  }
}

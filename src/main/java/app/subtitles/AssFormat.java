/*
 * Parses a subtitle "Format:" header into the column positions of the start, end, style and text
 * fields plus the total field count. Names are trimmed and lower-cased before matching, and
 * unrecognised names are ignored. If a name repeats, the later column wins.
 */
package app.subtitles;

import app.dispatch9.RefreshState;
import app.util3.AppUtils;

import android.text.TextUtils;

public final class AssFormat {
    public final int endIndex;
    public final int fieldCount;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public AssFormat(int i, int i2, int i3, int i4, int i5) {
        startIndex = i;
        endIndex = i2;
        styleIndex = i3;
        textIndex = i4;
        fieldCount = i5;
    }

    public static AssFormat parse(String str) {
        // A line that does not start with "Format:" fails this precondition.
        RefreshState.checkArgument(str.startsWith("Format:"));
        // skip the "Format:" prefix
        String[] split = TextUtils.split(str.substring(7), ",");
        int i2 = -1;
        int i3 = -1;
        int i4 = -1;
        int i5 = -1;
        // Example: "Format: Layer, Start, End, Style, Text" gives start 1, end 2, style 3, text 4
        // and fieldCount 5.
        for (int i6 = 0; i6 < split.length; i6++) {
            String name = AppUtils.toLowerInvariant(split[i6].trim());
            switch (name) {
                case "start":
                    i5 = i6;
                    break;
                case "style":
                    i4 = i6;
                    break;
                case "end":
                    i3 = i6;
                    break;
                case "text":
                    i2 = i6;
                    break;
            }
        }
        // Start, end and text are required, so null means the header is unusable. Style is
        // optional and stays -1 when absent.
        if (i5 == -1 || i3 == -1 || i2 == -1) {
            return null;
        }
        // The arguments follow the constructor order of start, end, style, text and count.
        return new AssFormat(i5, i3, i4, i2, split.length);
    }
}

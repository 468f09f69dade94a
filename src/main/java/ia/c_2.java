package ia;

import android.os.Bundle;

/** The minified name of androidx.core's commit-content listener: told rich content that a keyboard commits. */
public interface c_2 {
    boolean performContentCommit(h0.f_2 contentInfo, int flags, Bundle bundle);
}

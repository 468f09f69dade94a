// Stand-in for the minified file store of the Crashlytics SDK: [c] the folder of its session files.
package z6;

import java.io.File;

public class f_2 {
    public File c;
}

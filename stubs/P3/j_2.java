// Stand-in for the minified TransportContext of Google's datatransport runtime (the served library
// keeps its own under its real name): [c] the priority, e() the same context with another priority.
package P3;

import com.google.android.datatransport.Priority;

public abstract class j_2 {
    public Priority c;

    public abstract j_2 e(Priority priority);
}

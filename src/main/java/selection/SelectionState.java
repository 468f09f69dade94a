/*
 * Exposes two LinkedHashSet views, recent and selected, each keeping insertion order.
 */
package selection;

import java.util.LinkedHashSet;

public interface SelectionState {
    LinkedHashSet getRecent();
    LinkedHashSet getSelected();
}

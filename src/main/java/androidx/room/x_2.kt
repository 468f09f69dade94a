package androidx.room

import kotlinx.coroutines.flow.FlowCollector

/** Room's table-version counters under their minified name: [b] collects each snapshot of the counters. */
class x_2 {
    interface b : FlowCollector<IntArray>
}

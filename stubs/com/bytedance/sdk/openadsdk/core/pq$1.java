// Stand-in for an internal class of the ByteDance/Pangle ads SDK, which no registry here serves.
// Holds only the member that the app code calls (a map of int keys to strings); it loads no ad.
package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;

public class pq$1 extends SparseArray<String> {
}

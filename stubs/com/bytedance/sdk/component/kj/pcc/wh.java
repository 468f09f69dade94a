// Stand-in for an internal class of the ByteDance/Pangle ads SDK, which no registry here serves.
// Holds only the member that the app code calls; it loads and shows no ad.
package com.bytedance.sdk.component.kj.pcc;

public class wh {
    public static void c(wh owner, Runnable task) {
    }
}

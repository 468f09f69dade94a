// Stand-in for an internal class of the ByteDance/Pangle ads SDK (dynamic ad layout metadata),
// which no registry here serves. It holds no ad; its texts are empty.
package com.bytedance.sdk.component.adexpress.dynamic.oo;

public class kj {
    public kj ork() {
        return this;
    }

    public String sf() {
        return null;
    }
}

// Stand-in for a minified runnable of Firebase Remote Config (not here): kind 3 tells a listener
// of an activated config's keys.
package Dc;

import java.util.Set;

import X6.e_2;

public final class c_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object value;

    public c_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 3) {
            ((e_2.UpdateListener) target).onUpdate((Set<String>) value);
        }
    }
}

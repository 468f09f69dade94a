/*
 * Supplies a replaceable view transform. Its default, Identity, returns the given view unchanged,
 * and defaultTransform can be reassigned to any other Transform.
 */
package app.model2;

import android.view.View;

public final class IdentityViews {
    public static Transform defaultTransform = new Identity();

    public static final class Identity implements Transform {
        @Override
        public final View transform(ImmersiveActivity activity, View view) {
            return view;
        }
    }

    public interface Transform {

        View transform(ImmersiveActivity immersiveActivity, View originalView);
    }
}

package j3;

import com.bumptech.glide.request.target.Target;

/** The minified name of Glide's Target, as a request listener is told it: target is the Glide target. */
public final class j_2 {
    public final Target<?> target;

    public j_2(Target<?> target) {
        this.target = target;
    }
}

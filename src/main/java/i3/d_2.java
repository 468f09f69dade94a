package i3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import j3.j_2;

/**
 * The minified name of Glide's RequestListener: a(...) is told a failed load, h(...) a ready
 * resource. Glide calls the listener methods, which hand on to a and h.
 */
public interface d_2 extends RequestListener<Object> {
    void a(GlideException error, Object model, j_2 target, boolean isFirstResource);

    boolean h(Object resource, Object model, j_2 target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException error, Object model, Target<Object> target, boolean isFirstResource) {
        a(error, model, new j_2(target), isFirstResource);
        return false;
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return h(resource, model, new j_2(target), dataSource, isFirstResource);
    }
}

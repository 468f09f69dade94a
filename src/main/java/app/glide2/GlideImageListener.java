/*
 * Glide request listener whose callbacks both return false, so Glide still hands each loaded
 * resource or failure to the target as usual.
 */
package app.glide2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class GlideImageListener implements RequestListener {

    @Override
    public final boolean onResourceReady(Object e, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the loaded resource is not a File.
        File resource = (File) e;
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}

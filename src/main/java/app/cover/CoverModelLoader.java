package app.cover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import okhttp3.Call;

import java.io.InputStream;

/**
 * Loads a GlideUrl through RemoteCoverFetcher using the call factory supplied at construction.
 */
public final class CoverModelLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory source;

    public CoverModelLoader(Call.Factory call) {
        this.source = call;
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull GlideUrl coverModel, int i, int i2, @NonNull Options options) {
        // The GlideUrl itself is the cache key, so its equals and hashCode decide cache hits.
        // Width, height and options are not passed on.
        return new LoadData<>(coverModel, new RemoteCoverFetcher(this.source, coverModel));
    }

    @Override
    public boolean handles(@NonNull GlideUrl coverModel) {
        return true;
    }


    public static final class CoverModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final Call.Factory source;

        public CoverModelLoaderFactory(Call.Factory call) {
            this.source = call;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
            // Every loader built by this factory shares the same call factory.
            return new CoverModelLoader(source);
        }


        @Override
        public void teardown() {
        }
    }

}

package app.cover;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.CoverModel;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.ModelLoaderRegistry;
import load.DecodeOptions;
import app.http.Call;

import java.io.InputStream;

/**
 * Loads a CoverModel through RemoteCoverFetcher using the call factory supplied at construction.
 */
public final class CoverModelLoader implements ModelLoader<CoverModel, InputStream> {

    public final Call.CallFactory source;

    public CoverModelLoader(Call.CallFactory call) {
        this.source = call;
    }

    @Override
    public @Nullable
    LoadData<InputStream> buildLoadData(@NonNull CoverModel coverModel, int i, int i2, @NonNull DecodeOptions options) {
        // The CoverModel itself is the cache key, so its equals and hashCode decide cache hits.
        // Width, height and options are not passed on.
        return new LoadData<>(coverModel, new RemoteCoverFetcher(this.source, coverModel));
    }

    @Override
    public boolean handles(@NonNull CoverModel coverModel) {
        return true;
    }


    public static final class CoverModelLoaderFactory implements ModelLoaderFactory<CoverModel, InputStream> {
        public final Call.CallFactory source;

        public CoverModelLoaderFactory(Call.CallFactory call) {
            this.source = call;
        }

        @NonNull
        @Override
        public ModelLoader<CoverModel, InputStream> build(@NonNull ModelLoaderRegistry multiModelLoaderFactory) {
            // Every loader built by this factory shares the same call factory.
            return new CoverModelLoader(source);
        }

    }

}

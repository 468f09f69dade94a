/*
 * Holds the resolved locations of a bundle (library name, assets directory, entrypoint and
 * resource path) plus a deferred flag. The constructor fills in defaults for some null inputs.
 */
package app.flutter;

public final class AppBundlePaths {
    public final String bundlePath;
    public final String entrypoint;
    public final String libraryName;
    public final String assetsDirectory;
    public final boolean deferred;

    public AppBundlePaths(
            String aotSharedLibraryName,
            String flutterAssetsDirectory,
            String bundleEntrypoint,
            String bundleResourcePath,
            boolean deferred
    ) {
        // A null library name becomes "libapp.so" and a null assets directory becomes
        // "flutter_assets". A null entrypoint becomes "", while bundlePath is stored exactly as
        // given, null included.
        if (aotSharedLibraryName == null) {
            this.libraryName = "libapp.so";
        } else {
            this.libraryName = aotSharedLibraryName;
        }
        if (flutterAssetsDirectory == null) {
            this.assetsDirectory = "flutter_assets";
        } else {
            this.assetsDirectory = flutterAssetsDirectory;
        }

        this.bundlePath = bundleResourcePath;
        if (bundleEntrypoint == null) {
            this.entrypoint = "";
        } else {
            this.entrypoint = bundleEntrypoint;
        }
        this.deferred = deferred;
    }
}

/*
 * Holds the state for loading the engine: the JNI bridge and the executor for background work. It
 * also has fields for the init future, init time, bundle paths and settings, which start unset,
 * with initialized set to false.
 */
package app.flutter;

import app.config.ConfigHolder;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class FlutterLoader {
  public final FlutterJNI flutterJNI;
  public final ExecutorService executor;
  public boolean initialized = false;

  public Future<InitResult> initFuture;
  public long initTimeMillis;
  public AppBundlePaths bundlePaths;
  public FlutterLoader.Settings2 settings;

  /**
   * Creates a new FlutterJNI and takes the executor from the ConfigHolder singleton's
   * executorService.
   */
  public FlutterLoader() {
    this(new FlutterJNI(), ConfigHolder.getInstance().executorService);
  }

  public FlutterLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
    this.flutterJNI = flutterJNI;

    this.executor = executorService;
  }

  /**
   * Pairs the AOT shared library path with the assets path.
   */
  public static final class InitResult {
    public final String aotSharedLibraryPath;
    public final String assetsPath;

    public InitResult(String aotLibraryPath, String assetsPath) {
      this.aotSharedLibraryPath = aotLibraryPath;
      this.assetsPath = assetsPath;
    }
  }

  public static final class Settings2 {}
}

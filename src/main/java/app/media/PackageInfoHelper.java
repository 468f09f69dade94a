/*
 * Looks up package info through the PackageInfoFlags overload and drops the result; an unknown
 * package throws NameNotFoundException.
 */
package app.media;

import android.content.pm.PackageManager;

public final class PackageInfoHelper {
    public static void getPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(packageName, flags);
    }
}

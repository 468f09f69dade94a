/*
 * Reports whether either of two fixed package names appears among the packages the package manager
 * lists for the given activity. The two check methods run the same scan and differ only in which
 * constant they compare against. Each returns false when the listing throws, is null or empty, or
 * holds no exact match. The lazily created singleton holds no state, and the static checks do not
 * use it.
 */
package app.prefs;

import android.text.TextUtils;

import java.util.List;

import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity;
import strings.StringDecoder;

public final class AppInstallChecker {
	public static AppInstallChecker instance;
	
	/**
	 * Matched with String.equals, so a package name must match exactly, letter case included.
	 */
	public static final String primaryPackageName = StringDecoder.decode("", "");
	public static final String secondaryPackageName = StringDecoder.decode("", "");

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized AppInstallChecker getInstance() {
    if (instance == null) {
      instance = new AppInstallChecker();
    }
    return instance;
  }

	public static boolean isPrimaryAppInstalled(FeedbackActivity activity) {
		boolean targetExists = false;
		try {
			List<android.content.pm.PackageInfo> packages = activity.getPackageManager()
					.getInstalledPackages(android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);
			if (packages != null && packages.size() > 0) {
				for (android.content.pm.PackageInfo pkg : packages) {
					String packageName = pkg.packageName;
					// Entries with a null or empty package name are skipped rather than compared.
					if (TextUtils.isEmpty(packageName) == false) {
						if (packageName.equals(primaryPackageName)) {
							targetExists = true;
							// Stops at the first match, so a name listed twice changes nothing.
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
		return targetExists;
	}

	/**
	 * Same scan as isPrimaryAppInstalled, but compared against secondaryPackageName.
	 */
	public static boolean isSecondaryAppInstalled(FeedbackActivity activity) {
		boolean targetExists = false;
		try {
			List<android.content.pm.PackageInfo> packages = activity.getPackageManager()
					.getInstalledPackages(android.content.pm.PackageManager.GET_UNINSTALLED_PACKAGES);
			if (packages != null && packages.size() > 0) {
				for (android.content.pm.PackageInfo pkg : packages) {
					String packageName = pkg.packageName;
					if (TextUtils.isEmpty(packageName) == false) {
						if (packageName.equals(secondaryPackageName)) {
							targetExists = true;
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error error) {
			error.printStackTrace();
		}
		return targetExists;
	}
}

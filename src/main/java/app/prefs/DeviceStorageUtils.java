/*
 * Groups static device queries. These build an app directory path under external storage, test the
 * manufacturer, choose permissions and values by SDK level, and read a device id with a fallback
 * built from Build fields. They also report free space on the data partition and list storage
 * volumes by reflection. Every permission check goes through hasPermission, and getStorageType
 * returns getPermissionState's result. Several methods catch exceptions and return a default
 * (empty string, 0 or an empty list) instead of throwing.
 */
package app.prefs;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import android.app.Activity;
import strings.StringDecoder;

public final class DeviceStorageUtils {
  // Must not be called on the main thread.
  public static String getAppDirectory(Context context, String subdir) {
    // Throws RuntimeException on the main thread, because the mkdirs call below does file-system
    // work.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      throw new RuntimeException(StringDecoder.decode("", ""));
    }
    String directoryPath;
    try {
      // Joins with File.separator: the external storage root, two decoded segments, the package
      // name, another decoded segment, then subdir.
      directoryPath =
          Environment.getExternalStorageDirectory() + File.separator + StringDecoder.decode("", "") + File.separator + StringDecoder.decode("", "") + File.separator + context.getPackageName() + File.separator + StringDecoder.decode("", "") + File.separator + subdir;
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      File dir = new File(directoryPath);
      // An existing directory is used as is; only when mkdirs fails does the path switch to
      // getExternalFilesDir(subdir), and if that returns null the built path is kept.
      if (!dir.exists()) {
        if (!dir.mkdirs()) {
          dir = context.getExternalFilesDir(subdir);
          if (dir != null) {
            directoryPath = dir.getAbsolutePath();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      directoryPath = context.getExternalFilesDir(subdir).getAbsolutePath();
    }
    return directoryPath;
  }

  public static boolean isOtherKnownOemDevice() {
    String manufacturer = Build.MANUFACTURER;
    // Lowercases MANUFACTURER with the default locale and looks for any of three substrings; a
    // null or empty manufacturer gives false.
    return !TextUtils.isEmpty(manufacturer) && (manufacturer.toLowerCase().contains(StringDecoder.decode("", ""))
        || manufacturer.toLowerCase().contains(StringDecoder.decode("", ""))
        || manufacturer.toLowerCase().contains(StringDecoder.decode("", "")));
  }

  public static String getApi33DependentValue() {
    return Build.VERSION.SDK_INT >= 33 ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
  }

  public static boolean hasPermission(Context context, String permission) {
    // 0 is the value of PackageManager.PERMISSION_GRANTED.
    return context.checkSelfPermission(permission) == 0;
  }

  // Whether the app may post notifications (the runtime permission of API 33 and later).
  public static boolean isPermissionGranted() {
    // Takes the application-wide context from AppContextHolder, so callers pass nothing.
    return hasPermission(app.AppContextHolder.context, android.Manifest.permission.POST_NOTIFICATIONS);
  }

  public static boolean hasStoragePermission(Context context) {
    return hasPermission(context, getStoragePermission());
  }

  // 1 for full access, 2 for partial access, 0 when nothing is granted.
  public static int getPermissionState(Context context) {
    // Checks run in order and the first granted one decides. On API 34+ one permission gives 1 and
    // another gives 2, and on API 33 a third gives 1. On any version a last permission gives 1.
    // Example: API 34 with only the second permission returns 2, while API 32 reaches only the
    // last check.
    int version = Build.VERSION.SDK_INT;
    if (version >= 34 &&
        hasPermission(context, StringDecoder.decode("", ""))) {
      return 1;
    } else if (version >= 34 &&
        hasPermission(context, StringDecoder.decode("", ""))) {
      return 2;
    } else if (version == 33 &&
        hasPermission(context, StringDecoder.decode("", ""))) {
      return 1;
    } else if (hasPermission(context, StringDecoder.decode("", ""))) {
      return 1;
    } else {
      return 0;
    }
  }

  // Falls back to a string built from build property lengths when the secure setting is empty.
  public static String getDeviceId(Context context) {
    // Starts empty so that a failed lookup falls through to the fallback below.
    String deviceId = "";
    try {
      deviceId =
          Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode("", ""));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    if (TextUtils.isEmpty(deviceId)) {
      // Appends the last digit of each of 13 Build field lengths to a decoded prefix; a BOARD of
      // length 12 adds 2. Devices with the same build values get the same string.
      deviceId = StringDecoder.decode("", "") + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
    }
    return deviceId;
  }

  public static long getAvailableStorageBytes() {
    long result = 0L;
    try {
      final StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
      // Both factors are long, so large partitions do not overflow: 4096-byte blocks times
      // 1,000,000 free blocks gives 4,096,000,000. Any failure returns 0.
      result = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  // Collects the string form of each entry returned by a StorageManager method looked up by reflection.
  public static ArrayList<String> getStorageVolumePaths(Context context) {
    ArrayList<String> result = new ArrayList<>();
    try {
      // The service name and the method name are decoded at run time. A reflection failure or a
      // null array leaves the list empty, and null entries are skipped.
      StorageManager storageManager = (StorageManager) context.getSystemService(StringDecoder.decode("", ""));
      Method method =
          StorageManager.class.getMethod(StringDecoder.decode("", ""));
      method.setAccessible(true);
      Object[] invokeResult = (Object[]) method.invoke(storageManager);
      for (Object arg : invokeResult) {
        if (arg != null) {
          result.add(arg.toString());
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }

  public static int getStorageType(Context context) {
    // Returns the same 0, 1 or 2 code as getPermissionState.
    return getPermissionState(context);
  }

  public static String getAudioPermission() {
    // Returns the same name as getStoragePermission, as does getMediaReadPermission.
    return getStoragePermission();
  }

  public static String getMediaReadPermission() {
    return getStoragePermission();
  }

  public static String getStoragePermission() {
    // API 33 and later get one decoded permission name, and older versions get another.
    return Build.VERSION.SDK_INT >= 33 ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
  }

  public static boolean isDarkMode(Activity activity) {
    // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_UNDEFINED counts as not dark.
    return (activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
  }

  public static String getSdkDependentValue() {
    // Three-way choice by SDK level: 34 and above, exactly 33, and below 33.
    return Build.VERSION.SDK_INT >= 34
            ? StringDecoder.decode("", "")
            : Build.VERSION.SDK_INT == 33
            ? StringDecoder.decode("", "")
            : StringDecoder.decode("", "");
  }

  public static boolean isKnownOemDevice() {
    String brandLower = Build.MANUFACTURER;
    // Same test as isOtherKnownOemDevice, but with four substrings.
    return !TextUtils.isEmpty(brandLower) && ((brandLower.toLowerCase().contains(StringDecoder.decode("", "")))
        || brandLower.toLowerCase().contains(StringDecoder.decode("", ""))
        || brandLower.toLowerCase().contains(StringDecoder.decode("", ""))
        || brandLower.toLowerCase().contains(StringDecoder.decode("", "")));
  }
}

/*
 * Helpers for finding, binding to and opening a session with a browser's Custom Tabs service.
 * findPackageWithService picks a package, and bindToPackage starts the bind that a
 * CustomTabsServiceConnection receives. newSession, on a helper built from the bound binder,
 * registers a CustomTabsCallbackStub and wraps binder, stub and component in a CustomTabsSession.
 */
package app.async;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tabs.TabsServiceBinder;

public class CustomTabsServiceHelper {
	public final TabsServiceBinder session;
	public final ComponentName componentName;
	public final Context context;

	public CustomTabsServiceHelper(TabsServiceBinder session, ComponentName componentName, Context context) {
		this.session = session;
		this.componentName = componentName;
		this.context = context;
	}

	public static void bindToPackage(Context context, String packageName, CustomTabsServiceConnection connection) {
		connection.setApplicationContext(context.getApplicationContext());
                Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
                if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                }

		// Flags 33 are BIND_AUTO_CREATE (1) plus BIND_WAIVE_PRIORITY (32): the service is created
		// if needed, and the bind does not raise its process priority.
		context.bindService(intent, connection, 33);
	}

        public final CustomTabsSession newSession(CustomTabsCallback callback) {
                TabsServiceBinder session = this.session;
                CustomTabsCallbackStub stub = new CustomTabsCallbackStub(callback);

                try {
                        // A refused session and a RemoteException both give null, so callers must
                        // check the result before use.
                        if (!session.requestSession(stub)) {
                                return null;
                        }
                } catch (RemoteException e) {
                        return null;
                }

                return new CustomTabsSession(session, stub, componentName);
        }

        public static String findPackageWithService(Context context) {
                PackageManager packageManager = context.getPackageManager();
                List<String> packages = new ArrayList<>();
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
                ResolveInfo activityInfo = packageManager.resolveActivity(browserIntent, 0);
                if (activityInfo != null) {
                        String activityPackage = activityInfo.activityInfo.packageName;
                        List<String> merged = new ArrayList<>(packages.size() + 1);
                        merged.add(activityPackage);
                        packages = merged;
                }

                Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                // That package is returned only if it also exposes the Custom Tabs service; no
                // default handler, or one without the service, gives null.
                for (String candidate : packages) {
                        serviceIntent.setPackage(candidate);
                        if (packageManager.resolveService(serviceIntent, 0) != null) {
                                return candidate;
                        }
                }

                return null;
        }
}

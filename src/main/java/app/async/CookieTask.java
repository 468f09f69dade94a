/*
 * Runnable whose kind picks the job. Kind 0 forwards a post message and its extras to the owning
 * stub's callback. Kind 1 either answers a request from a cached zzl entry or queues the request.
 * The kind-1 lookup key is a Boolean, true only when the target is a WebView and the cookie
 * manager accepts third-party cookies for it.
 */
package app.async;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.ads.nonagon.signalgeneration.zzl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CookieTask implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public CookieTask(CustomTabsCallbackStub owner, String name, Bundle bundle) {
		this.kind = 0;
		this.first = owner;
		this.second = name;
		this.third = bundle;
	}

	public CookieTask(com.google.android.gms.ads.nonagon.signalgeneration.zzj signals, Object webViewOrHolder, Pair pair) {
		this.kind = 1;
		this.second = signals;
		this.third = webViewOrHolder;
		// The pair is stored in first and the zzj in second, the reverse of argument order, and
		// run reads them back the same way.
		this.first = pair;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				((CustomTabsCallbackStub) this.first).callback.onPostMessage((String) this.second, (Bundle) this.third);
				return;
			default:
				zzj generator = (zzj) this.second;
				Pair pair = (Pair) this.first;
				Object target = this.third;
				boolean thirdPartyCookies = false;
				if (target instanceof WebView) {
					Context context = generator.c;
					CookieManager manager = zzt.D.f.h();
					if (manager != null) {
						thirdPartyCookies = manager.acceptThirdPartyCookies((WebView) target);
					}
				}

				HashMap cache = generator.a;
				Boolean key = thirdPartyCookies;
				zzl cached = (zzl) cache.get(key);
				if (cached != null) {
					com.google.android.gms.ads.internal.zzt.D.k.getClass();
					long now = System.currentTimeMillis();
					// A cached entry is used only while its c value is later than the current
					// time; a stale or absent entry falls through to queuing.
					if (cached.c > now) {
						generator.e(cached, pair, true);
						return;
					}
				}

				HashMap waiting = generator.b;
				List pending = (List) waiting.get(key);
				// The first request for a key creates its list, so later requests with the same
				// key join that list.
				if (pending == null) {
					pending = new ArrayList<>();
					waiting.put(key, pending);
				}

				pending.add(pair);
		}
	}
}

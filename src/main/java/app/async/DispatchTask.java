/*
 * Runnable whose kind picks one of five actions on the objects held in first and second. Kind 0
 * forwards onMessageChannelReady to a Custom Tabs callback, and kinds 1 to 3 run measurement steps
 * on a going-background path. Any other kind, including the 4 set by the ListenerHolder
 * constructor, notifies a listener through its Notifier. Each branch casts first and second to its
 * own types, so the kind must match the objects given.
 */
package app.async;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzgl;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgu_2;
import com.google.android.gms.measurement.internal.zzht;
import com.google.android.gms.measurement.internal.zzic_2;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlj_2;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzou;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

public final class DispatchTask implements Runnable {
        public final int kind;
        public final Object first;
        public final Object second;

	public DispatchTask(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	public DispatchTask(com.google.android.gms.common.api.internal.ListenerHolder holder, ListenerHolder.Notifier notifier) {
		this.kind = 4;
		this.second = holder;
		// The notifier is stored in first and the holder in second, the reverse of argument order,
		// matching what the default branch reads.
		this.first = notifier;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				((CustomTabsCallbackStub) first).callback.onMessageChannelReady((Bundle) second);
				return;
			case 1:
				zzjd service = (zzjd) first;
				service.a.V();
				zzpg serviceInner = service.a;
				zzr request = (zzr) second;
				serviceInner.c().f();
				serviceInner.l0();
				Preconditions.h(request);
				String packageName = request.a;
				Preconditions.e(packageName);
				int numPruned;
				// The flag read with zzfy.y0 chooses how to prune. One way uses a time cutoff, a
				// null package name and a loop cap from zzfy.h0. The other uses cutoff 0, this
				// request's package name and a cap from zzfy.l.
				if (serviceInner.e0().q(null, zzfy.y0)) {
					DefaultClock clock = (DefaultClock) serviceInner.e();
					clock.getClass();
					long pruneStartTime = System.currentTimeMillis();
					int maxPurgeLoops = serviceInner.e0().o(null, zzfy.h0);
					serviceInner.e0();
					// Despite its name, this is a point in time: now minus the value from zzfy.e.
					// For example, 10,000 minus 3,000 gives 7,000.
					long timeToLive = pruneStartTime - (Long) zzfy.e.a(null);
					numPruned = 0;

					while (numPruned < maxPurgeLoops && serviceInner.I(timeToLive, null)) {
						++numPruned;
					}
				} else {
					serviceInner.e0();
					long maxDeletedEntries = (long) ((Integer) zzfy.l.a(null)).intValue();
					numPruned = 0;

					while ((long) numPruned < maxDeletedEntries && serviceInner.I(0L, packageName)) {
						++numPruned;
					}
				}

				if (serviceInner.e0().q(null, zzfy.z0)) {
					serviceInner.c().f();
					serviceInner.H();
				}

				zzou upload = serviceInner.j;
				zzin dataUploadEligibility = zzin.zzb(request.E);
				upload.f();
				// The client-side path runs only for CLIENT_UPLOAD_ELIGIBLE requests whose package
				// zzou.i rejects. It also needs a stored entry for which zzp() holds and
				// zzq().zzd() is non-empty; every other case just returns.
				if (dataUploadEligibility == zzin.CLIENT_UPLOAD_ELIGIBLE && !zzou.i(packageName)) {
					zzht store = upload.b.a;
					zzpg.T(store);
					zzgl entry = store.r(packageName);
					if (entry != null && entry.zzp() && !entry.zzq().zzd().isEmpty()) {
						serviceInner.b().n.b("[sgtm] Going background, trigger client side upload. appId", packageName);
						DefaultClock clock = (DefaultClock) serviceInner.e();
						clock.getClass();
						serviceInner.r(System.currentTimeMillis(), packageName);
						return;
					}

					return;
				}

				return;
			case 2:
				zzlj_2 lifecycle = (zzlj_2) first;
				lifecycle.w((Boolean) second, true);
				return;
			case 3:
				zznl serviceClient = (zznl) first;
				zzgb remoteService = serviceClient.d;
                                zzic_2 host = serviceClient.a;
                                // With no remote service, the failure is logged and nothing is
                                // sent.
                                if (remoteService == null) {
                                        zzgu_2 logger = host.f;
                                        zzic_2.l(logger);
                                        logger.i.a("Failed to send app backgrounded");
                                        return;
                                } else {
                                        try {
                                                if (false) {
                                                        throw (RemoteException) null;
                                                }

                                                remoteService.U1((zzr) second);
                                                serviceClient.s();
                                                return;
                                        } catch (RemoteException e) {
                                                zzgu_2 logger = host.f;
                                                zzic_2.l(logger);
                                                logger.f.b("Failed to send app backgrounded to the service", e);
                                        }
                                }
                                return;
			default:
				ListenerHolder holder = (ListenerHolder) second;
				ListenerHolder.Notifier notifier = (ListenerHolder.Notifier) first;
				ListenerHolder.ListenerKey key = holder.b;
				// When the holder's ListenerKey is null, the notifier is told of failure instead
				// of being given a listener.
				if (key == null) {
					notifier.onNotifyListenerFailed();
				} else {
					try {
						notifier.notifyListener(key.a);
					} catch (RuntimeException e) {
						notifier.onNotifyListenerFailed();
						throw e;
					}
				}

		}
	}
}

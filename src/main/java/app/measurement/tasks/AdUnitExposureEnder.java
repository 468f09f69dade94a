/*
 * Ends one exposure of an ad unit. The tracker keeps a per-id count in c and a per-id start time
 * in b, so nested begins need matching ends. Only the end that brings a count to zero reports the
 * unit's duration through tracker.k. When no unit remains open, the total exposure since tracker.d
 * is reported through tracker.j and d is reset to 0.
 */
package app.measurement.tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;

import collection.SimpleMap;

/**
 * Runnable that ends ad unit exposure tracking
 */
public final class AdUnitExposureEnder implements Runnable {
    public final String adUnitId;
    public final long endTime;
    public final zzd tracker;

    public AdUnitExposureEnder(zzd tracker, String adUnitId, long endTime) {
        this.adUnitId = adUnitId;
        this.endTime = endTime;
        this.tracker = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzd tracker = this.tracker;
        zzic measurement = tracker.a;
        tracker.f();
        String str = this.adUnitId;
        Preconditions.e(str);
        SimpleMap counts = tracker.c;
        Integer num = (Integer) counts.get(str);
        if (num != null) {
            zzmb provider = measurement.l;
            zzgu logger = measurement.f;
            zzic.k(provider);
            zzlu info = provider.j(false);
            // A count of 2 drops to 1, is stored back and nothing is reported; a count of 1
            // reaches 0 and closes the unit.
            int intValue = num.intValue() - 1;
            if (intValue == 0) {
                counts.remove(str);
                SimpleMap startTimes = tracker.b;
                Long startTime = (Long) startTimes.get(str);
                long j = this.endTime;
                if (startTime == null) {
                    zzic.l(logger);
                    logger.f.a("First ad unit exposure time was never set");
                } else {
                    // Duration is end minus start, so a start of 1000 and an end of 4000 give
                    // 3000.
                    long longValue = j - startTime.longValue();
                    startTimes.remove(str);
                    tracker.k(str, longValue, info);
                }
                if (!counts.isEmpty()) {
                    return;
                }
                long j2 = tracker.d;
                // A d of 0 means no overall start was recorded, so only a log line is written.
                if (j2 == 0) {
                    zzic.l(logger);
                    logger.f.a("First ad exposure time was never set");
                    return;
                } else {
                    tracker.j(j - j2, info);
                    tracker.d = 0L;
                    return;
                }
            }
            counts.put(str, Integer.valueOf(intValue));
            return;
        }
        // An id with no count was never begun or has already been fully ended, so the call is only
        // logged.
        zzgu logger = measurement.f;
        zzic.l(logger);
        logger.f.b("Call to endAdUnitExposure for unknown ad unit id", str);
    }
}

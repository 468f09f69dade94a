/*
 * Adapts a zzez object to the zzlk interface by passing every zzlk method straight to one zzez
 * method. Arguments go through unchanged, and results come back unchanged, with no checks, caching
 * or conversion in between. The zzlk and zzez method names do not line up (zzh calls zzA, a calls
 * zzi), so the mapping can only be read from each body. The wrapped object is the only state.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementListenerAdapter implements zzlk {
    /**
     * The one object every call is sent to, fixed at construction; if it is null, every method
     * throws NullPointerException.
     */
    public final zzez measurement;

    public MeasurementListenerAdapter(zzez measurement) {
        this.measurement = measurement;
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzh() {
        return this.measurement.zzA();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzi() {
        return this.measurement.zzB();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzj() {
        return this.measurement.zzy();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final String zzk() {
        return this.measurement.zzx();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final long zzl() {
        return this.measurement.zzz();
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzn(String str) {
        this.measurement.zzv(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void zzo(Bundle bundle) {
        this.measurement.zzl(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final int zzr(String str) {
        return this.measurement.zzF(str);
    }

    /**
     * The List and Map are raw types returned as zzez gives them, so callers cast the elements
     * themselves.
     */
    @Override // com.google.android.gms.measurement.internal.zzlk
    public final List e(String str, String str2) {
        return this.measurement.zzn(str, str2);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final Map c(String str, String str2, boolean z) {
        return this.measurement.zzC(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void d(String str, String str2, Bundle bundle) {
        this.measurement.zzm(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void b(String str) {
        this.measurement.zzu(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlk
    public final void a(String str, String str2, Bundle bundle) {
        this.measurement.zzi(str, str2, bundle);
    }
}

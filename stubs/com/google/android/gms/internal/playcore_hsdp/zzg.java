// Stand-in for an internal class of the Play services HSDP client, which no registry here serves.
// Holds only the members that the app code calls.
package com.google.android.gms.internal.playcore_hsdp;

/** Makes the object it stands for (the SDK's lazy supplier). */
public interface zzg {
    Object zza();
}

/*
 * Compares two Image objects by the distance of their widths from the target width a, taking the
 * absolute difference of each and passing both to SharedHelpers.compareNullable. Example: target
 * 300 with widths 320 and 250 compares distances 20 and 50.
 */
package com.inmobi.media;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

import app.typeface.SharedHelpers;

import java.util.Comparator;

public final class ll implements Comparator {
    public final int a;

    public ll(int width) {
        this.a = width;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int width = ((Image) obj).getWidth();
        int target = this.a;
        return SharedHelpers.compareNullable(Math.abs(width - target), Math.abs(((Image) obj2).getWidth() - target));
    }
}

package com.android.billingclient.api;

import java.util.List;

/** The minified name of Play Billing's PurchasesUpdatedListener: {@code f} gets the result and the purchases (null when none came). */
public interface f_2 {
    void f(c_2 result, List<Object> list);
}

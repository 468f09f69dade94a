// Stand-in for the ads helper library's debug log, which the obfuscated build placed under this
// package name (the served Play app-update library has no such class). It writes to the Android log.
package com.google.android.play.core.appupdate;

import android.util.Log;

/** The ads debug log: u() is the instance, z(message) logs a line and A(error) logs an exception. */
public final class d_2 {
    private static final String TAG = "AdLog";
    private static final d_2 INSTANCE = new d_2();

    /** The Play update component, made once (AppUpdateHelper). */
    public static updatecore.UpdateComponent b;

    private d_2() {
    }

    /** The start-up step helper ([kind] 24): what it did is not in this checkout; it logs the step. */
    public d_2(int kind) {
    }

    /** Before the splash screen leaves for the guide or the permission screen ([toMain] false), and on the main screen (true). */
    public void n(android.app.Activity activity, boolean toMain) {
        Log.d(TAG, activity.getClass().getSimpleName() + " start step, main=" + toMain);
    }

    public static d_2 u() {
        return INSTANCE;
    }

    /** The kind of an install referrer: 0 when there is none or it is organic, else 1. */
    public static int a(String referrer) {
        if (referrer == null || referrer.isEmpty() || referrer.contains("utm_medium=organic")) {
            return 0;
        }
        return 1;
    }

    /** Whether [referrer] holds a referrer at all. */
    public static boolean x(String referrer) {
        return referrer != null && !referrer.isEmpty();
    }

    public void z(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void A(Throwable error) {
        Log.w(TAG, error);
    }

    /** The backup and restore screens' summary of a selection: its playlists, its songs and their size. */
    public static String H(android.content.Context context, int playlists, int songs, long bytes) {
        return playlists + " " + context.getString(musicplayer.musicapp.playmusic.mp3player.R.string.playlists)
                + ", " + songs + " " + context.getString(musicplayer.musicapp.playmusic.mp3player.R.string.text_songs)
                + ", " + android.text.format.Formatter.formatShortFileSize(context, bytes);
    }

    /** The rows of [cursor] as a JSON array, one object a row with every column (the backup's excluded folders). */
    public static org.json.JSONArray s(android.database.Cursor cursor) {
        org.json.JSONArray rows = new org.json.JSONArray();
        try {
            while (cursor.moveToNext()) {
                org.json.JSONObject row = new org.json.JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.isNull(i) ? org.json.JSONObject.NULL : cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (org.json.JSONException e) {
            Log.w(TAG, e);
        }
        return rows;
    }

    /** The rows of [cursor] as a JSON array, one object a row (the backup's hidden songs). */
    public static org.json.JSONArray t(android.database.Cursor cursor) {
        return s(cursor);
    }

    /** [dp] in whole pixels of the device's screen (the callers pass sizes and margins). */
    public static int r(int dp) {
        return Math.round(q(dp));
    }

    /** The dimension resource [res] of [view]'s resources in whole pixels. */
    public static int m(android.view.View view, int res) {
        return view.getResources().getDimensionPixelSize(res);
    }

    /** The index of column [name] in [cursor] (the work-database queries). */
    public static int o(android.database.Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** [dp] in pixels of the device's screen (the callers pass corner radii). */
    public static float q(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** [sp] in pixels of the device's screen, with the user's font scale (the callers pass text sizes). */
    public static float v(int sp) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, sp,
                android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}

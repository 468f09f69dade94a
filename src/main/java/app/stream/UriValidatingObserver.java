/*
 * Validates each incoming URI before forwarding it to a collector, while completion, errors and
 * subscription pass through unchanged. It starts from the URI string and no column value, and may
 * replace both with columns from the content resolver's first row for that URI. It then cuts an
 * extension from the name and asks the helper whether the extension or the column value matches. A
 * URI that matches is forwarded; one that does not becomes an IllegalArgumentException. Failed
 * lookups are only logged, so validation still runs on the fallback values.
 */
package app.stream;

import app.AppContextHolder2;
import app.reactive.Subscriber;
import app.reactive.Subscription;
import app.scheduler.util.AppHelper;

import collector.BRActivityStateCollector;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import strings.StringDecoder;

public final class UriValidatingObserver implements Subscriber {
    public final AppHelper validator;
    public final BRActivityStateCollector downstream;

    public UriValidatingObserver(AppHelper validator, BRActivityStateCollector downstream) {
        this.validator = validator;
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public final void onNext(Object obj) {
        Uri uri = (Uri) obj;
        String name;
        String columnValue;
        try {
            // The URI string is the fallback name when the provider row lacks a name column, and
            // columnValue stays null unless its column is found.
            name = uri.toString();
            columnValue = null;
        } catch (Exception e) {
            e.printStackTrace();
            this.downstream.onError(e);
            return;
        }
        // Try-with-resources closes the cursor; any failure inside, including a null cursor, is
        // only logged and keeps the fallback values.
        try (Cursor query = AppContextHolder2.context.getContentResolver().query(uri, null, null, null, null)) {
            if (query.moveToFirst()) {
                // Each column is read only when present, so a provider without it leaves the
                // earlier value in place.
                if (query.getColumnIndex(StringDecoder.decode("", "")) != -1) {
                    name = query.getString(query.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                }
                if (query.getColumnIndex(StringDecoder.decode("", "")) != -1) {
                    columnValue = query.getString(query.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Drops fragment and query, then takes the extension of the last path segment.
            String extension;
            if (!TextUtils.isEmpty(name)) {
                int hashIndex = name.lastIndexOf('#');
                // Only a '#' or '?' after the first character cuts the name; for example
                // 'a/b.txt?x=1#f' becomes 'a/b.txt?x=1', then 'a/b.txt', then 'b.txt', giving
                // 'txt'.
                if (hashIndex > 0) {
                    name = name.substring(0, hashIndex);
                }
                int queryIndex = name.lastIndexOf('?');
                if (queryIndex > 0) {
                    name = name.substring(0, queryIndex);
                }
                int slashIndex = name.lastIndexOf('/');
                if (slashIndex >= 0) {
                    name = name.substring(slashIndex + 1);
                }
                // A name ending in '/' leaves an empty segment, and a segment without a dot has no
                // extension; both give an empty string.
                if (!name.isEmpty()) {
                    int dotIndex = name.lastIndexOf('.');
                    if (dotIndex >= 0) {
                        extension = name.substring(dotIndex + 1);
                    } else {
                        extension = "";
                    }
                } else {
                    extension = "";
                }
            } else {
                extension = "";
            }
            // The helper gets the extension, possibly empty, and the column value, possibly null.
            if (AppHelper.matchesAny(this.validator, extension, columnValue)) {
                this.downstream.onNext(uri);
                return;
            } else {
                this.downstream.onError(new IllegalArgumentException(StringDecoder.decode("", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.downstream.onError(e);
        }
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.downstream.onSubscribe(subscription);
    }
}

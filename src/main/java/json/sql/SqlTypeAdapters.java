/*
 * Checks when the class loads whether java.sql.Date is available, and only then publishes the SQL
 * date, time and timestamp adapter factories. Otherwise all three factory fields are null, so
 * callers need SQL_DATE_SUPPORTED or a null check before registering them.
 */
package json.sql;

import adapter.DateAdapter;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {
    public static final boolean SQL_DATE_SUPPORTED;
    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean z;
        try {
            // Loading by name turns a missing java.sql.Date into a caught ClassNotFoundException
            // and a false flag.
            Class.forName("java.sql.Date");
            z = true;
        } catch (ClassNotFoundException unused) {
            z = false;
        }
        SQL_DATE_SUPPORTED = z;
        if (z) {
            new DateAdapter.DateType(Date.class) {
                public final java.util.Date convert(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            new DateAdapter.DateType(Timestamp.class) {
                public final java.util.Date convert(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }
}

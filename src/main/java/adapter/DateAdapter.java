package adapter;

import java.util.Date;

public final class DateAdapter {
    private DateAdapter() {
    }

    /** A kind of {@link Date} (java.sql.Date, Timestamp, ...) and how to make one from a plain Date. */
    public abstract static class DateType<T extends Date> {
        public final Class<T> dateClass;

        protected DateType(Class<T> dateClass) {
            this.dateClass = dateClass;
        }

        protected abstract T convert(Date date);
    }
}

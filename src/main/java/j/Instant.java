/*
 * Represents a point on the time line as a second count from the epoch plus a nano part, with
 * factories that normalise raw values, addition in fixed-length units, field reads and writes, and
 * differences between two instants. J normalises any nano adjustment into the second, and u checks
 * the second's range and hands out the shared zero instance. Addition, subtraction and differences
 * use exact arithmetic, so overflow raises ArithmeticException instead of wrapping. Units other
 * than ChronoUnit and fields other than a_2 are handed to the unit or field object itself.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;

public final class Instant implements Temporal, j$.time.temporal.m_2, Comparable, Serializable {
    /**
     * The (0, 0) instance; u returns it whenever both parts are zero.
     */
    public static final Instant c = new Instant(0L, 0);
    private static final long serialVersionUID = -665713676816604388L;
    /**
     * Whole seconds from the epoch, which may be negative; only u limits its range.
     */
    public final long a;
    /**
     * The nano part, which J and now produce in 0 to 999,999,999. Because seconds are floored,
     * (-1, 500,000,000) lies half a second before the epoch.
     */
    public final int b;

    static {
        // These bounds equal the range u checks, so both J calls pass it.
        long minSecond = -31557014167219200L;
        Instant.J(minSecond, 0L);
        long maxSecond = 31556889864403199L;
        Instant.J(maxSecond, 999999999L);
    }

    /**
     * Stores both parts without checks or normalising; J and u do that work before calling here.
     */
    public Instant(long epochSecond, int nanos) {
        super();
        this.a = epochSecond;
        this.b = nanos;
    }

    /**
     * Converts any temporal to an Instant. An Instant comes back as is, null fails requireNonNull,
     * and otherwise the INSTANT_SECONDS and NANO_OF_SECOND reads are combined by J. A c_2 thrown
     * by those reads is rethrown as a new c_2 naming the temporal and its class.
     */
    public static Instant E(j$.time.temporal.l_2 temporal) {
        if (temporal instanceof Instant) {
            return (Instant)temporal;
        }
        Objects.requireNonNull(temporal, "temporal");
        try {
            return Instant.J(temporal.i(j$.time.temporal.a_2.INSTANT_SECONDS), temporal.g(j$.time.temporal.a_2.NANO_OF_SECOND));
        }
        catch(c_2 ex) {
            throw new c_2("Unable to obtain Instant from TemporalAccessor: " + temporal + " of type " + temporal.getClass().getName(), ex);
        }
    }

    public static Instant J(long epochSecond, long nanoAdjustment) {
        // floorDiv rounds toward negative infinity, so negative adjustments borrow from the
        // seconds: J(5, -1) gives carry -1 and floorMod 999,999,999, which is (4, 999,999,999),
        // and J(5, 2,300,000,000) gives (7, 300,000,000).
        long secondsCarry = Math.floorDiv(nanoAdjustment, 1000000000L);
        // addExact throws ArithmeticException if the carry overflows the seconds; u then applies
        // the range check.
        return Instant.u(Math.addExact(epochSecond, secondsCarry), ((int)Math.floorMod(nanoAdjustment, 1000000000L)));
    }

    /**
     * Built from System.currentTimeMillis, so the nano part is always a whole number of millis:
     * 12,345 ms gives (12, 345,000,000), and -1 ms gives (-1, 999,000,000) through floorDiv and
     * floorMod.
     */
    public static Instant now() {
        long currentTimeMillis = System.currentTimeMillis();
        long millisPerSecond = 1000;
        return Instant.u(Math.floorDiv(currentTimeMillis, millisPerSecond), (((int)Math.floorMod(currentTimeMillis, millisPerSecond)) * 1000000));
    }

    /**
     * Rejects direct deserialization, so a stream must rebuild the value from the object
     * writeReplace emits.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    /**
     * The lowest-level factory: it checks the second against the supported range and hands back
     * the shared c for (0, 0).
     */
    public static Instant u(long epochSecond, int nanos) {
        // OR-ing the two parts gives zero only when both are zero.
        if ((epochSecond | (((long)nanos))) == 0) {
            return Instant.c;
        }
        // The range check covers only the second; nanos go into the new instance as given.
        if(epochSecond < -31557014167219200L || epochSecond > 31556889864403199L) {
            throw new c_2("Instant exceeds minimum or maximum instant");
        }
        return new Instant(epochSecond, nanos);
    }

    /**
     * Serializes as an s_2 carrying tag 2 and this instance, instead of as the Instant itself.
     */
    private Object writeReplace() {
        return new s_2(((byte)2), this);
    }

    /**
     * Adds seconds and nanos. Whole seconds in nanosToAdd move to the second, the rest joins b,
     * and J carries any overflow of the nano part. For example, b 900,000,000 plus 1,500,000,000
     * nanos gives a + 1 and 1,400,000,000, which J turns into a + 2 and 400,000,000. When both
     * amounts are zero, this is returned unchanged.
     */
    public final Instant L(long secondsToAdd, long nanosToAdd) {
        return ((secondsToAdd | nanosToAdd)) == 0 ? this : Instant.J(Math.addExact(Math.addExact(this.a, secondsToAdd), (nanosToAdd / 1000000000)), ((long)this.b) + nanosToAdd % 1000000000);
    }

    /**
     * Fixed-length ChronoUnits become a seconds-and-nanos pair for L; any other unit object
     * applies the amount itself through unit.u.
     */
    @Override
    public final Instant d(long amountToAdd, j$.time.temporal.r_2 unit) {
        if ((unit instanceof ChronoUnit)) {
            switch((ChronoUnit)unit) {
                case NANOS: {
                    return this.L(0L, amountToAdd);
                }
                case MICROS: {
                    // Splits micros into whole seconds and leftover nanos: 2,500,000 micros gives
                    // L(2, 500,000,000).
                    return this.L(amountToAdd / 1000000, amountToAdd % 1000000 * 1000);
                }
                case MILLIS: {
                    // 1,500 millis gives L(1, 500,000,000). A negative remainder stays negative
                    // here, and J inside L borrows it from the seconds.
                    return this.L(amountToAdd / 1000, amountToAdd % 1000 * 1000000);
                }
                case SECONDS: {
                    return this.L(amountToAdd, 0);
                }
                case MINUTES: {
                    // multiplyExact throws ArithmeticException instead of wrapping when the amount
                    // in seconds overflows a long; the same holds for hours, half days and days.
                    return this.L(Math.multiplyExact(amountToAdd, (long) 60), 0);
                }
                case HOURS: {
                    return this.L(Math.multiplyExact(amountToAdd, (long) 3600), 0);
                }
                case HALF_DAYS: {
                    return this.L(Math.multiplyExact(amountToAdd, (long) 43200), 0);
                }
                case DAYS: {
                    return this.L(Math.multiplyExact(amountToAdd, (long) 86400), 0);
                }
                // Any ChronoUnit not listed above is rejected with s_2.
                default: {
                    throw new j$.time.temporal.s_2("Unsupported unit: " + unit);
                }
            }
        }
        return (Instant)unit.u(this, amountToAdd);
    }

    /**
     * Subtracts by adding the negated amount. Long.MIN_VALUE negates to itself, so it is applied
     * as Long.MAX_VALUE and then one more.
     */
    @Override
    public final Temporal a(long amountToSubtract, j$.time.temporal.r_2 unit) {
        if(amountToSubtract == Long.MIN_VALUE) {
            return this.d(Long.MAX_VALUE, unit).d(1L, unit);
        }
        return this.d(-amountToSubtract, unit);
    }

    // Whole seconds from this instant to the given one, truncated toward zero.
    public final long a0(Instant end) {
        // For this (10, 800,000,000) and end (12, 100,000,000), the seconds differ by 2 but the
        // nanos by -700,000,000, so 1 is returned.
        long seconds = Math.subtractExact(end.a, this.a);
        long nanos = ((long)end.b) - ((long)this.b);
        if(seconds > 0 && nanos < 0) {
            return seconds - 1;
        }
        if(seconds < 0 && nanos > 0) {
            return seconds + 1;
        }
        return seconds;
    }

    /**
     * Pairs this instant with offset through OffsetDateTime.u; the instant itself is unchanged.
     */
    public OffsetDateTime atOffset(ZoneOffset offset) {
        return OffsetDateTime.u(this, offset);
    }

    /**
     * q_2.c is answered with ChronoUnit.NANOS and the six other q_2 queries listed with null; any
     * other query computes its own answer through k.
     */
    @Override
    public final Object b(g_2 query) {
        if (query == j$.time.temporal.q_2.c) {
            return ChronoUnit.NANOS;
        }
        if (query != j$.time.temporal.q_2.b && query != j$.time.temporal.q_2.a && query != j$.time.temporal.q_2.e
                && query != j$.time.temporal.q_2.d && query != j$.time.temporal.q_2.f && query != j$.time.temporal.q_2.g) {
            return query.k(this);
        }
        return null;
    }

    /**
     * Returns an instant with one a_2 field replaced and the other part kept; when the new value
     * equals the current one, this same object is returned.
     */
    @Override
    public final Temporal c(long newValue, j$.time.temporal.p_2 field) {
        if((field instanceof j$.time.temporal.a_2)) {
            j$.time.temporal.a_2 chronoField = (j$.time.temporal.a_2)field;
            // d0 is called with the new value before the switch, for every a_2 field, including
            // unsupported ones.
            chronoField.d0(newValue);
            switch(chronoField) {
                case NANO_OF_SECOND: {
                    if(newValue != this.b) {
                        return Instant.u(this.a, ((int)newValue));
                    }
                    break;
                }
                case MICRO_OF_SECOND: {
                    // Micro and milli values replace the whole nano part: 250 micros gives 250,000
                    // nanos, dropping any finer digits held before.
                    int nanos = ((int)newValue) * 1000;
                    if(nanos != this.b) {
                        return Instant.u(this.a, nanos);
                    }
                    break;
                }
                case MILLI_OF_SECOND: {
                    int nanos = ((int)newValue) * 1000000;
                    if(nanos != this.b) {
                        return Instant.u(this.a, nanos);
                    }
                    break;
                }
                case INSTANT_SECONDS: {
                    if(newValue != this.a) {
                        return Instant.u(newValue, this.b);
                    }
                    break;
                }
                default: {
                    throw new j$.time.temporal.s_2(d_2.a("Unsupported field: ", field));
                }
            }
            return this;
        }
        // Fields other than a_2 apply the new value themselves through a0.
        return (Instant)field.a0(this, newValue);
    }

    /**
     * Orders by epoch second, then by nano part; a non-Instant argument fails the cast with
     * ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        Instant otherInstant = ((Instant)other);
        int compare = Long.compare(this.a, otherInstant.a);
        if(compare != 0) {
            return compare;
        }
        // With both nano parts in 0 to 999,999,999, this int difference cannot overflow, and
        // callers of compareTo rely only on its sign.
        return this.b - otherInstant.b;
    }

    /**
     * Copies this instant onto temporal by setting INSTANT_SECONDS first, then NANO_OF_SECOND on
     * the result, each through the target's c.
     */
    @Override
    public final Temporal e(Temporal temporal) {
        return temporal.c(this.a, j$.time.temporal.a_2.INSTANT_SECONDS).c(((long)this.b), j$.time.temporal.a_2.NANO_OF_SECOND);
    }

    /**
     * Equal only to another Instant with the same second and nano part, which matches compareTo
     * returning 0.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if(this == other) {
            return result;
        }
        if((other instanceof Instant)) {
            if(this.a != ((Instant)other).a || this.b != ((Instant)other).b) {
                result = false;
            }
            return result;
        }
        return false;
    }

    /**
     * Reads an a_2 field as an int; only the three sub-second fields return values here, all
     * derived from b.
     */
    @Override
    public final int g(j$.time.temporal.p_2 field) {
        if((field instanceof j$.time.temporal.a_2)) {
            switch((j$.time.temporal.a_2)field) {
                case NANO_OF_SECOND: {
                    return this.b;
                }
                case MICRO_OF_SECOND: {
                    return this.b / 1000;
                }
                case MILLI_OF_SECOND: {
                    return this.b / 1000000;
                }
                case INSTANT_SECONDS: {
                    // For INSTANT_SECONDS, the switch only runs the check on the field's b with
                    // the seconds, then breaks into the same throw as unknown fields.
                    j$.time.temporal.a_2 instantSeconds = j$.time.temporal.a_2.INSTANT_SECONDS;
                    instantSeconds.b.a(this.a, instantSeconds);
                    break;
                }
                default: {
                    break;
                }
            }

            throw new j$.time.temporal.s_2(d_2.a("Unsupported field: ", field));
        }

        // Other fields supply their long value through T, which is passed along with the field to
        // a on the range object from the default l.
        return Temporal.super.l(field).a(field.T(this), field);
    }

    public long getEpochSecond() {
        return this.a;
    }

    /**
     * True for four a_2 fields; other fields decide through u, and null gives false.
     */
    @Override
    public final boolean h(j$.time.temporal.p_2 field) {
        boolean supported = field instanceof j$.time.temporal.a_2 ? field == j$.time.temporal.a_2.INSTANT_SECONDS || field == j$.time.temporal.a_2.NANO_OF_SECOND || field == j$.time.temporal.a_2.MICRO_OF_SECOND || field == j$.time.temporal.a_2.MILLI_OF_SECOND : field != null && field.u(this);
        return supported;
    }

    /**
     * Folds the 64-bit second into 32 bits by XOR of its halves and adds 51 times the nanos, so
     * equal instants get equal hashes.
     */
    @Override
    public final int hashCode() {
        return ((int)(this.a ^ this.a >>> 32)) + this.b * 51;
    }

    /**
     * Reads any supported field as a long; INSTANT_SECONDS gives the full second, which can exceed
     * the int range.
     */
    @Override
    public final long i(j$.time.temporal.p_2 field) {
        if((field instanceof j$.time.temporal.a_2)) {
            int value;
            switch((j$.time.temporal.a_2)field) {
                case NANO_OF_SECOND: {
                    value = this.b;
                    break;
                }
                case MICRO_OF_SECOND: {
                    // Sub-second fields truncate: nanos 123,456,789 give micros 123,456 and millis
                    // 123.
                    value = this.b / 1000;
                    break;
                }
                case MILLI_OF_SECOND: {
                    value = this.b / 1000000;
                    break;
                }
                case INSTANT_SECONDS: {
                    return this.a;
                }
                default: {
                    throw new j$.time.temporal.s_2(d_2.a("Unsupported field: ", field));
                }
            }

            return ((long)value);
        }

        // Non-a_2 fields read their value themselves through T.
        return field.T(this);
    }

    /**
     * Returns what date.e produces for this instant, cast back to Instant.
     */
    @Override
    public final Temporal k(LocalDate date) {
        return ((Instant)date.e(this));
    }

    /**
     * Measures from this instant to temporal in unit, and the result is negative when temporal is
     * earlier.
     */
    @Override
    public final long o(Temporal temporal, j$.time.temporal.r_2 unit) {
        // temporal is converted with E first, so an argument that cannot become an Instant throws
        // there.
        Instant end = Instant.E(temporal);
        if((unit instanceof ChronoUnit)) {
            long nanosPerSecond = 1000000000;
            switch((ChronoUnit)unit) {
                case NANOS: {
                    // From (0, 500,000,000) to (2, 100,000,000) gives 2 * 1,000,000,000 -
                    // 400,000,000 = 1,600,000,000 nanos; MICROS divides that to 1,600,000.
                    return Math.addExact(Math.multiplyExact(Math.subtractExact(end.a, this.a), nanosPerSecond), (((long)end.b)) - (((long)this.b)));
                }
                case MICROS: {
                    return Math.addExact(Math.multiplyExact(Math.subtractExact(end.a, this.a), nanosPerSecond), (((long)end.b)) - (((long)this.b))) / 1000;
                }
                case MILLIS: {
                    // Uses the difference of toEpochMilli values, so each side is first reduced to
                    // whole millis.
                    return Math.subtractExact(end.toEpochMilli(), this.toEpochMilli());
                }
                case SECONDS: {
                    // Seconds and larger units start from a0's truncated seconds, and the
                    // divisions below truncate again, so 7,199 seconds count as 1 hour.
                    return this.a0(end);
                }
                case MINUTES: {
                    return this.a0(end) / 60;
                }
                case HOURS: {
                    return this.a0(end) / 3600;
                }
                case HALF_DAYS: {
                    return this.a0(end) / 43200;
                }
                case DAYS: {
                    return this.a0(end) / 86400;
                }
                default: {
                    throw new j$.time.temporal.s_2("Unsupported unit: " + unit);
                }
            }
        }
        return unit.between(this, end);
    }

    /**
     * Converts to millis from the epoch, dropping sub-milli nanos and throwing ArithmeticException
     * when the result leaves the long range.
     */
    public long toEpochMilli() {
        long seconds = this.a;
        if(seconds < 0 && this.b > 0) {
            // With a negative second and positive nanos, it multiplies seconds + 1 and subtracts
            // 1,000 after adding the millis: (-1, 500,000,000) gives 0 + 500 - 1,000 = -500.
            return Math.addExact(Math.multiplyExact(seconds + 1, (long) 1000), (((long)this.b)) / 1000000 - 1000);
        }
        return Math.addExact(Math.multiplyExact(seconds, (long) 1000), (((long)this.b)) / 1000000);
    }

    @Override
    public final String toString() {
        // The text comes from the formatter DateTimeFormatter.f.
        return DateTimeFormatter.f.a(this);
    }
}

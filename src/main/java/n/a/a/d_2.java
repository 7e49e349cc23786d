/*
 * A comparable abstract type that combines millisecond values with int or long amounts and exposes
 * a DurationFieldType.
 */
package n.a.a;

import org.joda.time.DurationFieldType;

public abstract class d_2 implements Comparable<d_2> {
    public abstract long d(long millis, int value);

    public abstract long g(long millis, long value);

    public abstract DurationFieldType h();

    public abstract long i();

    public abstract boolean k();

    public abstract boolean l();
}

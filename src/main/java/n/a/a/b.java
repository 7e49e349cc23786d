/*
 * An abstract type with no state of its own, whose members work on millisecond longs. They combine
 * such a value with an int or long, read an int back, test or map one millisecond value to
 * another, and render or parse text for a Locale. Only B has a body.
 */
package n.a.a;

import java.util.Locale;

import org.joda.time.DateTimeFieldType;

public abstract class b {
    public abstract long A(long millis, String text, Locale locale);

    /**
     * B forwards straight to z with the same arguments, so a subclass that overrides z changes B
     * too unless it also overrides B.
     */
    public long B(long millis, int value) {
        return z(millis, value);
    }

    public abstract long a(long millis, int value);

    public abstract long b(long millis, long value);

    public abstract int c(long millis);

    public abstract String d(int value, Locale locale);

    public abstract String e(long millis, Locale locale);

    public abstract String f(i_2 fields, Locale locale);

    public abstract String g(int value, Locale locale);

    public abstract String getName();

    public abstract String h(long millis, Locale locale);

    public abstract String i(i_2 fields, Locale locale);

    public abstract d_2 j();

    public abstract d_2 k();

    public abstract int l(Locale locale);

    public abstract int m();

    public abstract int n();

    public abstract d_2 o();

    public abstract DateTimeFieldType p();

    public abstract boolean q(long millis);

    public abstract boolean r();

    public abstract boolean s();

    public abstract long t(long millis);

    public abstract long u(long millis);

    public abstract long v(long millis);

    public abstract long w(long millis);

    public abstract long x(long millis);

    public abstract long y(long millis);

    public abstract long z(long millis, int value);
}

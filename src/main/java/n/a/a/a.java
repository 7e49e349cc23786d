/*
 * An abstract type with no state, made only of abstract accessors. Many return b or d_2 instances,
 * one returns the DateTimeZone, and others build a long from several int parts or from an i_2 and
 * a millisecond value. K yields another a for a given zone, J also returns an a, and subclasses
 * supply everything, including toString.
 */
package n.a.a;

import org.joda.time.DateTimeZone;

public abstract class a {
    public abstract b A();

    public abstract b B();

    public abstract d_2 C();

    /**
     * D is the only member that reads an i_2, pairing it with a millisecond value.
     */
    public abstract long D(i_2 fields, long millis);

    public abstract b E();

    public abstract d_2 F();

    public abstract b G();

    public abstract b H();

    public abstract d_2 I();

    public abstract a J();

    public abstract a K(DateTimeZone zone);

    public abstract b L();

    public abstract b M();

    public abstract b N();

    public abstract d_2 O();

    public abstract d_2 a();

    public abstract b b();

    public abstract b c();

    public abstract b d();

    public abstract b e();

    public abstract b f();

    public abstract b g();

    public abstract d_2 h();

    public abstract b i();

    public abstract d_2 j();

    public abstract long k(int first, int second, int third, int fourth);

    public abstract long l(int first, int second, int third, int fourth, int fifth, int sixth,
            int seventh);

    public abstract DateTimeZone m();

    public abstract b n();

    public abstract d_2 o();

    public abstract b p();

    public abstract b q();

    public abstract d_2 r();

    public abstract d_2 s();

    public abstract b t();

    @Override
    public abstract String toString();

    public abstract b u();

    public abstract b v();

    public abstract b w();

    public abstract d_2 x();

    public abstract b y();

    public abstract d_2 z();
}

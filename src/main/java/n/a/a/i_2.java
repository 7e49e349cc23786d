/*
 * A comparable, indexed set of DateTimeFieldType entries with int values, tied to an a.
 */
package n.a.a;

import org.joda.time.DateTimeFieldType;

public interface i_2 extends Comparable<i_2> {
    a e();

    DateTimeFieldType f(int index);

    boolean m(DateTimeFieldType type);

    int o(int index);

    int q(DateTimeFieldType type);

    int size();
}

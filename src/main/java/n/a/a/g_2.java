/*
 * A comparable interface exposing an a, a long and an Instant.
 */
package n.a.a;

import org.joda.time.Instant;

public interface g_2 extends Comparable<g_2> {
    a e();

    long j();

    Instant s();
}

/*
 * Stand-in for the version library the app was built with (no registry here serves it): a version
 * such as "1.0.10" parsed so that e, then k, order versions.
 */
package g.c.a;

public class a {
    /** The major part. */
    public final int e;
    /** The minor part in the high 32 bits and the patch in the low ones. */
    public final long k;

    public a(String version) {
        String[] parts = version.trim().split("\\.");
        e = part(parts, 0);
        k = ((long) part(parts, 1) << 32) | part(parts, 2);
    }

    private static int part(String[] parts, int index) {
        return index < parts.length ? Integer.parseInt(parts[index]) : 0;
    }
}

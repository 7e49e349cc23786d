/*
 * An empty interface that declares no members.
 */
package n.a.a;

public interface j_2 {}

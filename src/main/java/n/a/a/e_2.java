/*
 * A marker interface that adds no members beyond those of g_2.
 */
package n.a.a;

public interface e_2 extends g_2 {}

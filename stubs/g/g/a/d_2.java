/*
 * Stand-in for the RecyclerView groups library: what a group tells its parent when an item changed.
 */
package g.g.a;

import g.g.a.j.a;

public interface d_2 {
    void d(a<?> item, int position);
}

/*
 * Stand-in for the RecyclerView groups library: told when an item is tapped.
 */
package g.g.a;

import android.view.View;

import g.g.a.j.a;

public interface g_2 {
    void a(a<e_2> item, View view);
}

/*
 * Stand-in for the RecyclerView groups library the app was built with (no registry here serves it):
 * an item of a list. Only the members the app uses.
 */
package g.g.a.j;

import g.g.a.d_2;
import g.g.a.e_2;

public abstract class a<VH extends e_2> {
    /** The group that holds this item, told when the item changes. */
    public d_2 a_4;

    /** The layout this item is drawn with; it is also the item's view type. */
    public abstract int getLayout();

    public abstract void bind(VH holder, int position);
}

/*
 * Stand-in for the RecyclerView groups library: a section, a header item (none when null) followed by
 * a list of items.
 */
package g.g.a;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import g.g.a.j.a;

public class i_2 implements d_2 {
    private final a<?> header;
    private final List<a<?>> items = new ArrayList<>();
    d_2 parent;

    public i_2(a<?> header, Collection<? extends a<?>> items) {
        this.header = header;
        if (header != null) {
            header.a_4 = this;
        }
        l(items);
    }

    /** Adds one item. */
    public void k(a<?> item) {
        item.a_4 = this;
        items.add(item);
        changed();
    }

    /** Adds all the items. */
    public void l(Collection<? extends a<?>> added) {
        for (a<?> item : added) {
            item.a_4 = this;
        }
        items.addAll(added);
        changed();
    }

    /** Removes the items; the header stays. */
    public void m() {
        items.clear();
        changed();
    }

    public int size() {
        return header != null ? items.size() + 1 : items.size();
    }

    public a<?> get(int position) {
        return header == null ? items.get(position) : position == 0 ? header : items.get(position - 1);
    }

    @Override
    public void d(a<?> item, int position) {
        if (parent != null) {
            parent.d(item, position);
        }
    }

    private void changed() {
        d(null, -1);
    }
}

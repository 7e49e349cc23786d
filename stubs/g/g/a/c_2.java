/*
 * Stand-in for the RecyclerView groups library: the adapter that shows the items of its groups in order.
 */
package g.g.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import g.g.a.j.a;

public class c_2<VH extends e_2> extends RecyclerView.Adapter<VH> implements d_2 {
    private final List<i_2> groups = new ArrayList<>();
    /** Told when an item is tapped. */
    public g_2 d;

    /** Adds a group after the others. */
    public void n(i_2 group) {
        group.parent = this;
        groups.add(group);
        notifyDataSetChanged();
    }

    public a<?> getItem(int position) {
        for (i_2 group : groups) {
            if (position < group.size()) {
                return group.get(position);
            }
            position -= group.size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (i_2 group : groups) {
            count += group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return (VH) new e_2(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        a<e_2> item = (a<e_2>) getItem(position);
        item.bind(holder, position);
        holder.itemView.setOnClickListener(view -> {
            if (d != null) {
                d.a(item, view);
            }
        });
    }

    /**
     * A null item means the group's items were added or removed.
     */
    @Override
    public void d(a<?> item, int position) {
        if (item == null) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == item) {
                notifyItemChanged(i);
            }
        }
    }
}

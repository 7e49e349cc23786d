/*
 * Stand-in for the RecyclerView groups library: the view holder of every item.
 */
package g.g.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class e_2 extends RecyclerView.ViewHolder {
    public e_2(View itemView) {
        super(itemView);
    }
}

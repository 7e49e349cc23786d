package app.mobile.client.widget.items;

import g.g.a.e_2;
import g.g.a.j.a;
import my.com.britera.R;

/**
 * A progress row at the end of a list that is loading.
 */
public class LoadMoreItem extends a<e_2> {
    @Override
    public int getLayout() {
        return R.layout.item_load_more;
    }

    @Override
    public void bind(e_2 holder, int position) {
    }
}

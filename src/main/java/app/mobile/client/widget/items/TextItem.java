/*
 * Base for rows showing one text in item_text; a subclass supplies only getText.
 */
package app.mobile.client.widget.items;

import android.widget.TextView;

import g.g.a.e_2;
import g.g.a.j.a;
import my.com.britera.R;

/**
 * A row of one centred text.
 */
public abstract class TextItem extends a<e_2> {
    public abstract CharSequence getText(e_2 holder);

    @Override
    public int getLayout() {
        return R.layout.item_text;
    }

    /**
     * itemView is cast to TextView, so item_text's root view must be a TextView.
     */
    @Override
    public void bind(e_2 holder, int position) {
        ((TextView) holder.itemView).setText(getText(holder));
    }
}

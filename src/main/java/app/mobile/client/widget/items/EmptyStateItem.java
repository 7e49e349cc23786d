package app.mobile.client.widget.items;

import g.g.a.e_2;

/**
 * Stands in an empty list with a message.
 */
public final class EmptyStateItem extends TextItem {
    private final String message;

    public EmptyStateItem(String message) {
        this.message = message;
    }

    @Override
    public CharSequence getText(e_2 holder) {
        return message;
    }
}

package app.mobile.client.widget.items;

/**
 * Holds a list's place while its content loads.
 */
public final class PlaceholderItem extends LoadMoreItem {
}

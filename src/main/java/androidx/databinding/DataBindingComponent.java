package androidx.databinding;

/**
 * Written by the data-binding generator for an app; this app's bindings use no binding adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}

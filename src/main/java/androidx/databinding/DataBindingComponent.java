package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates into this package for
 * the app's binding classes. The app declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * Component interface for binding adapters. The app declares no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}

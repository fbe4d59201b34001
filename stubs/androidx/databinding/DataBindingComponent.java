package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served.
 * The generated component interface: the app's layouts use no instance binding adapters, so it has no
 * members; bindings receive it and hand it on to their includes.
 */
public interface DataBindingComponent {
}

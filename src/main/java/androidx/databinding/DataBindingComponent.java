package androidx.databinding;

/**
 * The app's binding-adapter component. Every adapter here is static, so it has no getters.
 */
public interface DataBindingComponent {
}

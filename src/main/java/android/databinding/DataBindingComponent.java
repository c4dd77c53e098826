package android.databinding;

/**
 * Supplies the binding adapters of the app's layouts. The layouts declare no adapters that need an
 * instance, so it has no members.
 */
public interface DataBindingComponent {
}

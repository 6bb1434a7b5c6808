// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding;

/**
 * The component handed through inflate/bind to the bindings. The app's binding adapters are all
 * static, so it has no members; null is the usual value.
 */
public interface DataBindingComponent {
}

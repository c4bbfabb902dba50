// Stand-in for the Android data binding runtime (not served here): the component a build generates for binding adapters; this app declares none.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for the Android data binding runtime (com.android.databinding:library), which no
// registry serves: the component interface the generated bindings take.
package android.databinding;

public interface DataBindingComponent {
}

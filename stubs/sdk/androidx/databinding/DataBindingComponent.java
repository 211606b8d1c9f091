// Stand-in for the interface the data-binding compiler generates into each app (this build runs no
// data-binding compiler). It is empty because every @BindingAdapter of this app is static.
package androidx.databinding;

public interface DataBindingComponent {
}

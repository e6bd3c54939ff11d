// Stand-in for AndroidX's androidx.viewbinding.ViewBinding (not served by the registry here):
// the interface that every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The root view of the bound layout. */
    View getRoot();
}

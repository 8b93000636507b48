// Stand-in for the AnyLayer dialog library: the two factories the app calls, a dialog over an
// activity and a popup next to an anchor view.
package per.goweii.anylayer;

import android.app.Activity;
import android.view.View;

/**
 * Creates layers. Both kinds are shown over the activity's content view; see {@link Layer}.
 */
public final class AnyLayer {

    private AnyLayer() {
    }

    /**
     * A layer placed by its gravity over the whole content of the activity.
     */
    public static Layer dialog(Activity activity) {
        return new Layer(activity, null);
    }

    /**
     * A layer placed next to the anchor view (see the Align setters of {@link Layer}).
     */
    public static Layer popup(View anchor) {
        return new Layer(Layer.findActivity(anchor), anchor);
    }
}

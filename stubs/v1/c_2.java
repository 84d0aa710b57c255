package v1;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad. With no ad service, a load reports that no ad
 * came, so no instance is ever handed out.
 */
public abstract class c_2 {
    /** Loads an interstitial for the unit id and reports the outcome to the callback. */
    public static void d(Context context, String adUnitId, a_2 request, d_2 callback) {
        callback.c(new u1.i_2());
    }

    /** Sets the callback for the shown ad's full-screen events. */
    public abstract void a(androidx.activity.result.d_2 callback);

    public abstract void show(Activity activity);
}

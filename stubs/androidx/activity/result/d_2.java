package androidx.activity.result;

/**
 * Stand-in for the ad service's full-screen content callback; e is called when the ad closes.
 */
public abstract class d_2 {
    public void e() {
    }
}

package v1;

/**
 * Stand-in for the ad service's interstitial load callback: c on failure, d with the loaded ad.
 */
public abstract class d_2 {
    public abstract void c(u1.i_2 error);

    public abstract void d(Object ad);
}

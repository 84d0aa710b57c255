package v1;

/**
 * Stand-in for the ad service's interstitial request, built from its builder.
 */
public class a_2 {
    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}

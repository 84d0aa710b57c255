package u1;

/**
 * Stand-in for the ad service's banner request, built from its builder.
 */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

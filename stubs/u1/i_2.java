package u1;

/**
 * Stand-in for the ad service's load error: here every load ends with no ad.
 */
public class i_2 {
}

package i3;

/**
 * Stand-in for the sign-in service's callback interface, which the callback endpoint is cast to.
 */
public interface e_2 {
}

package i2;

/**
 * Stand-in for the sign-in service's result hand-over: run on the client's handler, it gives the
 * client the sign-in response.
 */
public final class a0_2 implements Runnable {
    public final q2.k0_2 client;
    public final i3.l_2 response;

    public a0_2(q2.k0_2 client, i3.l_2 response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public void run() {
        client.response = response;
    }
}

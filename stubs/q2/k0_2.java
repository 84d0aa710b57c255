package q2;

import android.os.Handler;

import app.signin.internal.SignInCallbacksStub;

/**
 * Stand-in for the sign-in service's client: it receives the callbacks, and its handler takes the
 * sign-in response that a transaction posts.
 */
public class k0_2 extends SignInCallbacksStub implements i3.e_2 {
    public final Handler i;
    /** The last sign-in response handed over on the handler's thread. */
    public i3.l_2 response;

    public k0_2(Handler handler) {
        this.i = handler;
    }
}

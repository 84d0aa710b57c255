/*
 * Feeds a Binder stub the parcels a sign-in service would send, and checks what the stub does with
 * them. Each call writes the interface token and payload into a fresh parcel and passes it to
 * transact. The stub is built on a Handler for the main looper, so a delivered response only shows
 * after the Robolectric looper is idled. A last test checks the message and code that
 * CodedException keeps.
 */
package app.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import app.errors.CodedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {
    private final q2.k0_2 client = new q2.k0_2(new Handler(Looper.getMainLooper()));
    private final Parcel reply = Parcel.obtain();

    /** A call from the sign-in service: its interface token, then each parcelable behind a non-null flag. */
    private boolean call(int code, android.os.Parcelable... payload) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
        for (android.os.Parcelable parcelable : payload) {
            data.writeInt(1);
            parcelable.writeToParcel(data, 0);
        }
        // Rewinds the parcel so transact reads from the token; the writes above left the position
        // at the end.
        data.setDataPosition(0);
        return client.transact(code, data, reply, 0);
    }

    @Test
    public void aSignInResponseIsPostedToTheClientsHandler() throws Exception {
        assertTrue(call(8, new i3.l_2(7)));
        // Still null here: the response is posted to the handler, not stored during transact.
        assertNull(client.response);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, client.response.code);
        // Reads the reply from its start; readException throws if the stub wrote an exception
        // there.
        reply.setDataPosition(0);
        reply.readException();
    }

    @Test
    public void knownCodesReadTheirPayloadsAndOthersAreRefused() throws Exception {
        assertTrue(call(7, new Status(0), new GoogleSignInAccount("ann@example.org")));
        assertTrue(call(3, new ConnectionResult(0), new i3.b_2(1)));
        assertFalse(call(5));
        assertNull(client.response);
    }

    @Test
    public void aCodedExceptionKeepsItsMessageAndCode() {
        CodedException e = new CodedException("no account", 12);
        assertEquals("no account", e.getMessage());
        assertEquals(12, e.code);
    }
}

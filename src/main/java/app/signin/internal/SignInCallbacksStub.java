/*
 * Binder stub that receives incoming transactions under the interface descriptor registered in its
 * constructor and dispatches them by transaction code. Codes up to LAST_CALL_TRANSACTION must
 * carry the matching interface token, while higher codes are first offered to Binder's default
 * handling. Codes 3, 4, 6, 7, 8 and 9 each read their arguments by passing the parcel and a
 * CREATOR to c_2.a. Only code 8 uses what it reads, posting an a0_2 built from this object and the
 * read value through the field i. Any other code returns false.
 */
package app.signin.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import app.signin.internal.c_2;

import i2.a0_2;

import i3.e_2;
import i3.h_2;
import i3.l_2;

import q2.k0_2;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to LAST_CALL_TRANSACTION are application transactions, so the caller's interface token must
        // match; higher codes go to Binder's default handling first.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        // This cast and the later one to k0_2 throw ClassCastException unless the running object
        // is a subclass of both types.
        e_2 signInCallbacks = (e_2) this;
        switch (code) {
            default: {
                return false;
            }
            case 9: {
                c_2.a(data, h_2.CREATOR);
                break;
            }
            case 8: {
                l_2 authResultResponse = c_2.a(data, l_2.CREATOR);
                k0_2 signInClientImpl = (k0_2) signInCallbacks;
                signInClientImpl.i.post(new a0_2(signInClientImpl, authResultResponse));
                break;
            }
            case 7: {
                c_2.a(data, Status.CREATOR);
                c_2.a(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 4:
            case 6: {
                c_2.a(data, Status.CREATOR);
                break;
            }
            case 3: {
                c_2.a(data, ConnectionResult.CREATOR);
                c_2.a(data, i3.b_2.CREATOR);
                break;
            }
        }
        // Only handled codes reach this point, because the default branch has already returned
        // false.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

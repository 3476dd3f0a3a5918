/*
 * Server-side Binder stub that registers itself under its descriptor and passes each incoming call
 * to the abstract dispatchTransact after the interface token is checked.
 */
package aidl.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base server-side stub for Binder interfaces.
 */
public abstract class BinderStubBase
        extends Binder
        implements IInterface {
    protected BinderStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected abstract boolean dispatchTransact(int code, Parcel request, Parcel reply, int flags);

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel request, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 0xFFFFFF lie outside the user call range, so Binder's own handling gets them
        // first. Only those it leaves unhandled reach dispatchTransact, and they reach it without
        // a token check.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, request, reply, flags)) {
                return true;
            }
        } else {
            request.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(code, request, reply, flags);
    }
}

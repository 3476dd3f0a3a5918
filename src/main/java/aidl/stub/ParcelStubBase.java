/*
 * Server-side stub base that checks the interface token and routes each call to an overridable
 * dispatchTransact.
 */
package aidl.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Small synchronous Binder stub base.
 */
public abstract class ParcelStubBase
        extends Binder
        implements IInterface {
    protected ParcelStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * By default every code is reported as unhandled by returning false. Subclasses override this
     * to read the request and write the reply.
     */
    protected boolean dispatchTransact(int code, Parcel request, Parcel reply, int flags)
            throws RemoteException {
        return false;
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel request, Parcel reply, int flags)
            throws RemoteException {
        // Codes above 0xFFFFFF skip the token check and go to Binder's built-in handling first.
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

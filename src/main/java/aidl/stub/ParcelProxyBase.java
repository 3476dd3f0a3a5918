/*
 * Synchronous proxy base. newRequestParcel starts a request with the interface token, and
 * transactAndRead sends it and hands the reply back for the subclass to read the results.
 */
package aidl.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Small synchronous proxy base for Binder interfaces.
 */
public abstract class ParcelProxyBase
        implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ParcelProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    /**
     * The request is recycled on every path. On success the returned reply belongs to the caller,
     * who must recycle it after reading. On failure the reply is recycled here before the
     * exception propagates.
     */
    protected final Parcel transactAndRead(int code, Parcel request)
            throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException exception) {
            reply.recycle();
            throw exception;
        } finally {
            request.recycle();
        }
    }

    public final IBinder asBinder() {
        return this.remote;
    }
}

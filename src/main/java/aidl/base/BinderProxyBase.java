/*
 * Client-side Binder proxy helpers. A subclass builds a request with newRequestParcel, which
 * writes the interface token first, then sends it with transactChecked for a two-way call or with
 * transactOneway for a fire-and-forget call. Both send methods recycle the request parcel they are
 * given, so callers must neither reuse nor recycle it after sending.
 */
package aidl.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base client-side proxy for Binder interfaces.
 */
public abstract class BinderProxyBase
        implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Blocks until the remote side returns. readException then rethrows any exception the remote
     * wrote into the reply. The reply itself is recycled unread, so this path fits calls that
     * return no value.
     */
    protected final void transactChecked(int code, Parcel request)
            throws RemoteException {
        Parcel response = Parcel.obtain();

        try {
            this.remote.transact(code, request, response, 0);
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    // Sends the caller's transaction code as a one-way call; failures are rethrown unchecked.
    protected final void transactOneway(int code, Parcel data) {
        try {
            try {
                // One-way calls get no reply parcel, so a null reply is passed.
                this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The interface token must come before any arguments, because the receiving stub checks it
     * before reading the rest.
     */
    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

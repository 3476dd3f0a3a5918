/*
 * Robolectric tests of the binder base classes, run in process by handing a stub straight to its
 * proxy. NamesStub and NamesProxy cover BinderStubBase and BinderProxyBase: a checked two-way
 * call, a one-way call, an exception sent back by the stub, and an interface-token mismatch.
 * UpperStub and UpperProxy cover ParcelStubBase and ParcelProxyBase for a call that returns a
 * value. The last test calls transact directly to check reserved and unknown codes.
 */
package aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import aidl.base.BinderProxyBase;
import aidl.base.BinderStubBase;
import aidl.stub.ParcelProxyBase;
import aidl.stub.ParcelStubBase;

@RunWith(RobolectricTestRunner.class)
public class BinderCallTest {
    private static final String NAMES = "test.Names";
    private static final String UPPER = "test.Upper";

    /** Keeps each name with the code it came under; refuses an empty one. */
    static class NamesStub extends BinderStubBase {
        final List<String> names = new ArrayList<>();

        NamesStub() {
            super(NAMES);
        }

        @Override
        protected boolean dispatchTransact(int code, Parcel request, Parcel reply, int flags) {
            String name = request.readString();
            if (name.isEmpty()) {
                reply.writeException(new IllegalArgumentException("empty name"));
                return true;
            }
            names.add(code + ":" + name);
            // The reply is null on the one-way path, so only a two-way call writes the
            // no-exception header.
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }

    static class NamesProxy extends BinderProxyBase {
        NamesProxy(IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        void add(String name) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeString(name);
            // The stub records the code, so 2 here and 5 in post show up in the stored entries.
            transactChecked(2, request);
        }

        void post(String name) {
            Parcel request = newRequestParcel();
            request.writeString(name);
            transactOneway(5, request);
        }
    }

    static class UpperStub extends ParcelStubBase {
        UpperStub() {
            super(UPPER);
        }

        @Override
        protected boolean dispatchTransact(int code, Parcel request, Parcel reply, int flags)
                throws RemoteException {
            if (code != 1) {
                // Codes other than 1 go to the base class, which answers the reserved codes and
                // returns false for the rest.
                return super.dispatchTransact(code, request, reply, flags);
            }
            String text = request.readString();
            if (text == null) {
                reply.writeException(new IllegalStateException("no text"));
            } else {
                reply.writeNoException();
                reply.writeString(text.toUpperCase(Locale.ROOT));
            }
            return true;
        }
    }

    static class UpperProxy extends ParcelProxyBase {
        UpperProxy(IBinder remote) {
            super(remote, UPPER);
        }

        String upper(String text) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeString(text);
            Parcel reply = transactAndRead(1, request);
            try {
                return reply.readString();
            } finally {
                // The reply handed back by transactAndRead is recycled here, once its string has
                // been read.
                reply.recycle();
            }
        }
    }

    @Test
    public void baseProxyCallsReachTheStubAndItsExceptionComesBack() throws Exception {
        NamesStub stub = new NamesStub();
        NamesProxy proxy = new NamesProxy(stub, NAMES);
        proxy.add("Anna");
        proxy.post("Ben");
        assertEquals(Arrays.asList("2:Anna", "5:Ben"), stub.names);
        // The exception the stub wrote comes back as an IllegalArgumentException with the same
        // message.
        assertEquals("empty name", assertThrows(IllegalArgumentException.class, () -> proxy.add("")).getMessage());
    }

    @Test
    public void aRequestForAnotherInterfaceIsRefused() {
        NamesStub stub = new NamesStub();
        // The stub expects "test.Names"; a different token is refused with SecurityException
        // before dispatchTransact runs, so nothing is stored.
        assertThrows(SecurityException.class, () -> new NamesProxy(stub, "test.Other").add("Anna"));
        assertTrue(stub.names.isEmpty());
    }

    @Test
    public void parcelProxyGetsTheAnswerOrTheException() throws Exception {
        UpperProxy proxy = new UpperProxy(new UpperStub());
        assertEquals("HALLO", proxy.upper("hallo"));
        assertEquals("no text", assertThrows(IllegalStateException.class, () -> proxy.upper(null)).getMessage());
    }

    @Test
    public void binderAnswersReservedCodesAndUnknownCodesAreNotHandled() throws Exception {
        UpperStub stub = new UpperStub();
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION is answered without a token and writes the descriptor into the
        // reply.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, request, reply, 0));
        assertEquals(UPPER, reply.readString());

        request.writeInterfaceToken(UPPER);
        // With a valid token, code 9 reaches dispatchTransact; since it is not 1, the base class
        // returns false.
        assertFalse(stub.transact(9, request, reply, 0));
        request.recycle();
        reply.recycle();
    }
}

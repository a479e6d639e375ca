/*
 * Declares a two-method Binder interface and the client side that calls it across processes.
 * asInterface turns an IBinder into a RemoteService: when the binder's local interface for the
 * Custom Tabs service descriptor is a RemoteService, that object is used directly, otherwise calls
 * go through Proxy. Proxy writes each call's arguments into a Parcel headed by that descriptor and
 * sends it with a fixed transaction code. It then rethrows any exception the far side reported and
 * reads an int reply as the boolean result.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    boolean warmUp(long flags) throws RemoteException;

    /**
     * The callback travels as its binder so the remote side can call back into this process.
     */
    boolean newSession(ServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {

        /**
         * Cast an IBinder object into an RemoteService interface, generating
         * a proxy if needed.
         */
        public static RemoteService asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // queryLocalInterface returns non-null only for a binder in this process that has an
            // interface attached under this descriptor, so no marshalling is needed then.
            if (((iin != null) && (iin instanceof RemoteService))) {
                return ((RemoteService) iin);
            }
            return new RemoteService.Stub.Proxy(obj);
        }

        private static class Proxy implements RemoteService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean warmUp(long flags) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they go
                // back even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    // The token lets the receiving side check that the call targets this same
                    // interface.
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Flag 0 makes this a blocking two-way call, so _reply is filled before
                    // transact returns.
                    mRemote.transact(2, _data, _reply, 0);
                    // Rethrows an exception written by the remote side before the result int is
                    // read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean newSession(ServiceCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}

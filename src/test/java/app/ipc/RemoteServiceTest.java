/*
 * Checks RemoteService.Stub's proxy and local lookup against Remote, a Binder that decodes each
 * transaction the way the remote service would. The first test drives warmUp and newSession
 * through the proxy and reads back the code, the arguments and the answers, including a refused
 * call. The second checks that a locally attached stub comes back as itself.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    /**
     * Must match the descriptor the proxy writes, or enforceInterface in onTransact throws.
     */
    private static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    /** Stands in for the other app's service: records each call and answers as set. */
    private static class Remote extends Binder {
        /**
         * These hold the last transaction's code and arguments, plus the answer to give; the tests
         * set answer and refusal before each call.
         */
        int code;
        long flags;
        IBinder callback;
        boolean answer;
        String refusal;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            data.enforceInterface(DESCRIPTOR);
            // Code 2 is read as warmUp's long; every other code is read as newSession's callback
            // binder.
            if (code == 2) {
                this.flags = data.readLong();
            } else {
                callback = data.readStrongBinder();
            }
            if (refusal != null) {
                // writeException puts the exception into the reply so the proxy rethrows it, as
                // the "not allowed" check at the end of the first test shows.
                reply.writeException(new SecurityException(refusal));
            } else {
                reply.writeNoException();
                // Booleans travel as ints: 1 for true, 0 for false.
                reply.writeInt(answer ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void proxySendsCallsToTheRemoteAndReadsItsAnswers() throws Exception {
        Remote remote = new Remote();
        RemoteService service = RemoteService.Stub.asInterface(remote);
        remote.answer = true;
        assertTrue(service.warmUp(7));
        assertEquals(2, remote.code);
        assertEquals(7, remote.flags);
        remote.answer = false;
        assertFalse(service.warmUp(0));

        final Binder callbackBinder = new Binder();
        remote.answer = true;
        assertTrue(service.newSession(new ServiceCallback() {
            @Override
            public IBinder asBinder() {
                return callbackBinder;
            }
        }));
        assertEquals(3, remote.code);
        // Within one process the binder arrives as the same object, so identity can be checked.
        assertSame(callbackBinder, remote.callback);
        service.newSession(null);
        // A null callback must reach the remote as a null binder rather than fail in the proxy.
        assertNull(remote.callback);

        remote.refusal = "not allowed";
        assertEquals("not allowed", assertThrows(SecurityException.class, () -> service.warmUp(1)).getMessage());
    }

    @Test
    public void localStubComesBackAsItself() {
        RemoteService.Stub stub = new RemoteService.Stub() {
            @Override
            public boolean warmUp(long flags) {
                return true;
            }

            @Override
            public boolean newSession(ServiceCallback callback) {
                return true;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // Registers the stub as the local interface for DESCRIPTOR, so asInterface returns it
        // directly instead of wrapping it in a proxy.
        stub.attachInterface(stub, DESCRIPTOR);
        assertSame(stub, RemoteService.Stub.asInterface(stub));
        assertNull(RemoteService.Stub.asInterface(null));
    }
}

package app.ipc;

import android.os.IInterface;

/**
 * The caller's callback that RemoteService.newSession sends to the remote side as its binder.
 */
public interface ServiceCallback extends IInterface {
}

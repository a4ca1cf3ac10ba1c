// Stand-in for the device framework's IPhoneSubInfo: one slot's subscriber info service.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.RemoteException;

public interface IPhoneSubInfo {
    String getDeviceId() throws RemoteException;

    String getSubscriberId() throws RemoteException;

    abstract class Stub implements IBinder, IPhoneSubInfo {
        public static IPhoneSubInfo asInterface(IBinder service) {
            // Null for a remote binder; AIDL stubs proxy it instead.
            return service instanceof IPhoneSubInfo ? (IPhoneSubInfo) service : null;
        }
    }
}

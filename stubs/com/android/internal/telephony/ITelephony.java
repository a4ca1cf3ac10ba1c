// Stand-in for the device framework's vendor ITelephony: the phone service's per-slot calls.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

public interface ITelephony {
    boolean isIccCardProviderAsMvnoGemini(int slotId) throws RemoteException;

    String getSpNameInEfSpnGemini(int slotId) throws RemoteException;

    String isOperatorMvnoForImsiGemini(int slotId) throws RemoteException;

    boolean contralUSSD(String ussd, int slotId) throws RemoteException;

    boolean isIccLockEnabled(int slotId) throws RemoteException;

    void tryChangeIccLockState(Message onComplete, boolean setToLockState, String passWord, int slotId)
            throws RemoteException;

    void tryChangePin(Message onComplete, String oldPin, String newPin, int slotId) throws RemoteException;

    abstract class Stub implements IBinder, ITelephony {
        public static ITelephony asInterface(IBinder service) {
            // Null for any binder not implementing ITelephony itself; generated AIDL stubs wrap
            // such a binder in a proxy.
            return service instanceof ITelephony ? (ITelephony) service : null;
        }
    }
}

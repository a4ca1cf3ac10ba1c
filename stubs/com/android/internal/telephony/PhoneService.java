// Stand-in for the device framework's phone service: answers from the SIM card in each slot.
package com.android.internal.telephony;

import android.os.Message;
import android.os.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class PhoneService extends ITelephony.Stub {
    private static final SimCard NO_SIM = new SimCard(null, null, null, false, null);
    private final Map<Integer, SimCard> cards = new HashMap<>();

    /** Puts the card in the slot and serves it as the slot's subscriber info. */
    public void insertSim(int slotId, SimCard card) {
        cards.put(slotId, card);
        ServiceManager.addService(slotId == 0 ? "iphonesubinfo" : "iphonesubinfo" + (slotId + 1), card);
    }

    private SimCard card(int slotId) {
        return cards.getOrDefault(slotId, NO_SIM);
    }

    public boolean isIccCardProviderAsMvnoGemini(int slotId) {
        return card(slotId).mvno;
    }

    public String getSpNameInEfSpnGemini(int slotId) {
        return card(slotId).spn;
    }

    public String isOperatorMvnoForImsiGemini(int slotId) {
        return card(slotId).imsi;
    }

    public boolean contralUSSD(String ussd, int slotId) {
        return cards.containsKey(slotId);
    }

    public boolean isIccLockEnabled(int slotId) {
        return card(slotId).locked;
    }

    /**
     * Here onComplete is ignored for both lock and PIN changes, so a caller gets no answer on
     * success or failure; the device framework sends the outcome back in that message.
     */
    public void tryChangeIccLockState(Message onComplete, boolean setToLockState, String passWord, int slotId) {
        if (cards.containsKey(slotId) && card(slotId).pin.equals(passWord)) {
            card(slotId).locked = setToLockState;
        }
    }

    public void tryChangePin(Message onComplete, String oldPin, String newPin, int slotId) {
        if (cards.containsKey(slotId) && card(slotId).pin.equals(oldPin)) {
            card(slotId).pin = newPin;
        }
    }
}

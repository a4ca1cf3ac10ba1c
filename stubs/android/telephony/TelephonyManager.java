// Stand-in for the device framework's dual-SIM TelephonyManager: each slot's signal and PNN.
package android.telephony;

import java.util.HashMap;
import java.util.Map;

public class TelephonyManager {
    private final Map<Integer, Integer> signalDbm = new HashMap<>();
    private final Map<Integer, String> pnn = new HashMap<>();
    private String sn;
    private String networkOperatorName;

    public void setGeminiGsmSignalStrengthDbm(int slotId, int dbm) {
        signalDbm.put(slotId, dbm);
    }

    public int getGeminiGsmSignalStrengthDbm(int slotId) {
        return signalDbm.getOrDefault(slotId, -113);
    }

    public int getGeminiGsmSignalStrengthAsu(int slotId) {
        return (getGeminiGsmSignalStrengthDbm(slotId) + 113) / 2;
    }

    public int getGsmSignalStrengthDbm() {
        return getGeminiGsmSignalStrengthDbm(0);
    }

    public int getGsmSignalStrengthAsu() {
        return getGeminiGsmSignalStrengthAsu(0);
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public String getSN() {
        return sn;
    }

    public void setNetworkOperatorName(String name) {
        networkOperatorName = name;
    }

    public String getNetworkOperatorName() {
        return networkOperatorName;
    }

    public void setPnn(int slotId, String name) {
        pnn.put(slotId, name);
    }

    /** The PNN that marks the card in this slot as an MVNO card. */
    public String isOperatorMvnoForEfPnnGemini(int slotId) {
        return pnn.get(slotId);
    }
}

// Stand-in for the device framework's SIM card in a slot, served as that slot's subscriber info.
package com.android.internal.telephony;

public class SimCard extends IPhoneSubInfo.Stub {
    final String imei;
    final String imsi;
    final String spn;
    final boolean mvno;
    String pin;
    boolean locked;

    public SimCard(String imei, String imsi, String spn, boolean mvno, String pin) {
        this.imei = imei;
        this.imsi = imsi;
        this.spn = spn;
        this.mvno = mvno;
        this.pin = pin;
    }

    public String getDeviceId() {
        return imei;
    }

    public String getSubscriberId() {
        return imsi;
    }
}

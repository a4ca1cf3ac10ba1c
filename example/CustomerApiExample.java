/*
 * Seeds the in-memory device state that SagerealAPIForCustomer reads: Wi-Fi RSSI, per-slot GSM
 * signal, serial number, operator name, two SIM cards behind a PhoneService, SIM ids, the data-SIM
 * setting, system properties and Bluetooth. It then prints each API result through show. All
 * seeding comes first because the API methods read this state when they are called. The PIN and
 * lock calls at the end run in order on slot 0's card, so each one sees the PIN and lock state the
 * previous one left.
 */
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.PhoneService;
import com.android.internal.telephony.SimCard;

import static android.content.SagerealAPIForCustomer.*;

/** Sets up a stand-in device with two SIMs, then calls each public method of the class once. */
public class CustomerApiExample {
    /**
     * String concatenation prints a null result as the text null.
     */
    static void show(String call, Object result) {
        System.out.println(call + ": " + result);
    }

    public static void main(String[] args) {
        // The host's part: the device's state, as its framework would hold it.
        Context context = new Context();
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(new WifiInfo(-58));
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager derives asu as (dbm + 113) / 2, so slot 0 reports (-75 + 113) / 2 = 19
        // and slot 1 reports (-91 + 113) / 2 = 11; the non-Gemini calls read slot 0.
        tm.setGeminiGsmSignalStrengthDbm(0, -75);
        tm.setGeminiGsmSignalStrengthDbm(1, -91);
        tm.setSN("SN0042");
        tm.setNetworkOperatorName("Example Mobile");
        PhoneService phone = new PhoneService();
        ServiceManager.addService(Context.TELEPHONY_SERVICE, phone);
        // insertSim also registers each card as its slot's subscriber-info service, under
        // iphonesubinfo for slot 0 and iphonesubinfo2 for slot 1.
        phone.insertSim(0, new SimCard("3569380356", "46001123", "Example", false, "1234"));
        phone.insertSim(1, new SimCard("3569380357", "46002987", "Virtual", true, "0000"));
        Telephony.SIMInfo.setIdBySlot(0, 3);
        Telephony.SIMInfo.setIdBySlot(1, 4);
        // Sim id 3 was given to slot 0 just above, so the data SIM starts in slot 0 and switching
        // to slot 1 below is a real change that sends a broadcast.
        Settings.System.putLong(context.getContentResolver(), "gprs_connection_sim_setting", 3);
        SystemProperties.set("ro.custom.build.version", "V1.0");
        SystemProperties.set("ro.custom.build.srver1", "_S1");
        SystemProperties.set("gsm.sim.retry.pin1", "3");
        SystemProperties.set("gsm.sim.operator.numeric", "46001");
        BluetoothAdapter.getDefaultAdapter().setEnabled(true);

        show("getWifiSignalStrength", getWifiSignalStrength(context));
        show("getCurDataConnectedSIMSlotId", getCurDataConnectedSIMSlotId(context));
        switchGprsDefautlSIM(context, 1);
        // Reads the first recorded broadcast; its simid should be slot 1's id, 4.
        show("switchGprsDefautlSIM(1) broadcasts simid", context.broadcasts.get(0).getLongExtra("simid", -1));
        show("getGsmSignalStrengthDbm", getGsmSignalStrengthDbm(context));
        show("getGsmSignalStrengthAsu", getGsmSignalStrengthAsu(context));
        show("getGeminiGsmSignalStrengthDbm(1)", getGeminiGsmSignalStrengthDbm(context, 1));
        show("getGeminiGsmSignalStrengthAsu(1)", getGeminiGsmSignalStrengthAsu(context, 1));
        show("getSoftwareVersion", getSoftwareVersion(context));
        show("getSN", getSN(context));
        show("getRetryPinCount(0)", getRetryPinCount(0));
        show("getSIMIMEI(1)", getSIMIMEI(1));
        show("getSIMIMSI(0)", getSIMIMSI(0));
        show("addAPN(slot 0)", addAPN(context, false, 0, "Web", "web.example", "460", "01",
                null, null, null, null, null, null, null, null, "1", "IP", "IP", new String[] {"default"}, true, null));
        show("  stored row", context.getContentResolver().query(Telephony.Carriers.SIM1Carriers.CONTENT_URI).get(0));
        show("contralUSSD(*100#, 1)", contralUSSD("*100#", 1));
        show("getNetWorkName", getNetWorkName(context));
        // The Message is passed through unused by PhoneService; locking takes effect only because
        // 1234 is slot 0's current PIN.
        tryChangeIccLockState(new Message(), true, "1234", 0);
        show("isIccLockEnabled(0) after locking with 1234", isIccLockEnabled(0));
        tryChangePin(new Message(), "1234", "4321", 0);
        tryChangeIccLockState(new Message(), false, "4321", 0);
        show("isIccLockEnabled(0) after tryChangePin(1234, 4321), unlocking with 4321", isIccLockEnabled(0));
        show("getBlueToothControl", getBlueToothControl(context));
    }
}

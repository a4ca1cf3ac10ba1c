/*
 * JUnit tests that fix SagerealAPIForCustomer's results against the in-memory framework classes.
 * JUnit makes a new instance per test, so the context, its TelephonyManager and the PhoneService
 * start fresh, and setUp registers that service under phone with two cards (slot 0: not MVNO, PIN
 * 1234; slot 1: MVNO, PIN 0000) and sim ids 3 and 4. ServiceManager, SystemProperties, SIMInfo and
 * the Bluetooth adapter are static, so what one test sets there stays visible to tests that run
 * after it.
 */
package android.content;

import static android.content.SagerealAPIForCustomer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.PhoneService;
import com.android.internal.telephony.SimCard;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SagerealAPIForCustomerTest {
    private static final Uri SIM1 = Telephony.Carriers.SIM1Carriers.CONTENT_URI;
    private static final Uri SIM2 = Telephony.Carriers.SIM2Carriers.CONTENT_URI;

    private final Context context = new Context();
    private final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    private final PhoneService phone = new PhoneService();
    /**
     * Read by addApn on every call so a test can vary these two addAPN arguments; both start null
     * in each test instance.
     */
    private String authtype, bearer;

    @Before
    public void setUp() {
        ServiceManager.addService("phone", phone);
        phone.insertSim(0, new SimCard("imei0", "imsi0", "spn0", false, "1234"));
        phone.insertSim(1, new SimCard("imei1", "imsi1", "spn1", true, "0000"));
        Telephony.SIMInfo.setIdBySlot(0, 3);
        Telephony.SIMInfo.setIdBySlot(1, 4);
    }

    /**
     * Fixes every other addAPN argument: the eight after mnc and the two after authtype null,
     * types default and mms, carrier enabled true.
     */
    private boolean addApn(boolean allTimeReplace, int slotId, String name, String apn, String mcc, String mnc) {
        return addAPN(context, allTimeReplace, slotId, name, apn, mcc, mnc, null, null,
                null, null, null, null, null, null, authtype, null, null, new String[] {"default", "mms"}, true, bearer);
    }

    /**
     * Rows whose uri starts with the table's uri plus a slash, in insertion order.
     */
    private List<ContentValues> rows(Uri table) {
        return context.getContentResolver().query(table);
    }

    private static void failPhoneService() {
        // The proxy implements IBinder and ITelephony, so ITelephony.Stub.asInterface still
        // accepts it, and every call throws RemoteException; the ITelephony methods declare it, so
        // it reaches the caller unwrapped. The cards' subscriber-info services stay registered.
        ServiceManager.addService("phone", (IBinder) Proxy.newProxyInstance(ITelephony.class.getClassLoader(),
                new Class<?>[] {IBinder.class, ITelephony.class}, (proxy, method, args) -> {
                    throw new RemoteException();
                }));
    }

    @Test
    public void wifiSignalIsTheRssiOrMinusOneWithoutConnection() {
        // No WifiInfo has been set yet, so getConnectionInfo returns null here.
        assertEquals(-1, getWifiSignalStrength(context));
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(new WifiInfo(-61));
        assertEquals(-61, getWifiSignalStrength(context));
    }

    @Test
    public void dataSimSlotIsTheDataSimsSlotOrMinusOneWhenUnset() {
        assertEquals(-1, getCurDataConnectedSIMSlotId(context));
        // 4 is slot 1's sim id from setUp.
        Settings.System.putLong(context.getContentResolver(), "gprs_connection_sim_setting", 4);
        assertEquals(1, getCurDataConnectedSIMSlotId(context));
    }

    @Test
    public void switchingTheDataSimBroadcastsOnlyForAnotherPresentSim() {
        // Slot 2 has no SIMInfo entry, so getIdBySlot gives 0 for it and no broadcast may follow.
        switchGprsDefautlSIM(context, 2);
        assertTrue(context.broadcasts.isEmpty());
        switchGprsDefautlSIM(context, 1);
        assertEquals("android.intent.action.DATA_DEFAULT_SIM", context.broadcasts.get(0).getAction());
        assertEquals(4, context.broadcasts.get(0).getLongExtra("simid", -1));
        // Sim id 4 is now already the data SIM, so switching to slot 1 again must add nothing and
        // the count stays 1.
        Settings.System.putLong(context.getContentResolver(), "gprs_connection_sim_setting", 4);
        switchGprsDefautlSIM(context, 1);
        assertEquals(1, context.broadcasts.size());
    }

    @Test
    public void gsmSignalOfTheDefaultSimAndOfAGivenSlot() {
        tm.setGeminiGsmSignalStrengthDbm(0, -75);
        tm.setGeminiGsmSignalStrengthDbm(1, -91);
        // asu = (dbm + 113) / 2: (-75 + 113) / 2 = 19 for slot 0, which the default-SIM calls
        // read, and (-91 + 113) / 2 = 11 for slot 1.
        assertEquals(-75, getGsmSignalStrengthDbm(context));
        assertEquals(19, getGsmSignalStrengthAsu(context));
        assertEquals(-91, getGeminiGsmSignalStrengthDbm(context, 1));
        assertEquals(11, getGeminiGsmSignalStrengthAsu(context, 1));
    }

    @Test
    public void softwareVersionJoinsThePartsWithUnknownForEachAbsentOne() {
        SystemProperties.set("ro.custom.build.srver1", "_S1");
        // Parts join in the order version, srver1, srver2, each absent one as Unknown; this relies
        // on no earlier test having set version or srver2.
        assertEquals("Unknown_S1Unknown", getSoftwareVersion(context));
        SystemProperties.set("ro.custom.build.version", "V1");
        SystemProperties.set("ro.custom.build.srver2", "_S2");
        assertEquals("V1_S1_S2", getSoftwareVersion(context));
    }

    @Test
    public void serialNumberAndNetworkName() {
        tm.setSN("SN42");
        tm.setNetworkOperatorName("Net");
        assertEquals("SN42", getSN(context));
        assertEquals("Net", getNetWorkName(context));
    }

    @Test
    public void retryPinCountReadsEachTypesPropertyOrMinus100AndMinusOneForOtherTypes() {
        // Type 0 reads the base key and types 1 to 3 add .2 to .4; each type gets a distinct
        // count, so reading a wrong key would be caught.
        String[] keys = {"gsm.sim.retry.pin1", "gsm.sim.retry.pin1.2", "gsm.sim.retry.pin1.3", "gsm.sim.retry.pin1.4"};
        for (int type = 0; type < 4; type++) {
            SystemProperties.set(keys[type], String.valueOf(type + 1));
            assertEquals(type + 1, getRetryPinCount(type));
        }
        // A null value removes the key, so type 2 has no property left to read.
        SystemProperties.set("gsm.sim.retry.pin1.3", null);
        assertEquals(GET_SIM_RETRY_EMPTY, getRetryPinCount(2));
        assertEquals(-1, getRetryPinCount(4));
    }

    @Test
    public void imeiAndImsiComeFromEachSlotsServiceFallingBackToTheFirst() {
        // Slot 0's card is registered as iphonesubinfo and slot 1's as iphonesubinfo2; nothing is
        // registered for slot 2.
        assertEquals("imei1", getSIMIMEI(1));
        assertEquals("imsi0", getSIMIMSI(0));
        assertEquals("imei0", getSIMIMEI(7));
        assertNull(getSIMIMEI(2));
        assertNull(getSIMIMSI(2));
    }

    @Test
    public void addApnStoresTheRowInTheSlotsTable() {
        assertTrue(addApn(false, 0, "Web", "web.net", "460", "01"));
        // numeric joins mcc and mnc, 460 + 01 = 46001; the type array is stored as its list text
        // and carrier enabled as 1.
        ContentValues row = rows(SIM1).get(0);
        assertEquals("web.net", row.get("apn"));
        assertEquals("46001", row.get("numeric"));
        assertEquals("[default, mms]", row.get("type"));
        assertEquals(1, row.get("carrier_enabled"));
        assertTrue(addApn(false, 1, "Two", "two.net", "460", "002"));
        assertEquals("Two", rows(SIM2).get(0).get("name"));
    }

    @Test
    public void addApnRejectsLeaveNoRow() {
        // Each call breaks one rule the accepted calls keep: slot 0 or 1, non-empty name and apn,
        // a three-digit mcc, a two- or three-digit mnc, and a numeric authtype and bearer.
        assertFalse(addApn(false, 2, "Web", "web.net", "460", "01"));
        assertFalse(addApn(false, 0, "", "web.net", "460", "01"));
        assertFalse(addApn(false, 0, "Web", "", "460", "01"));
        assertFalse(addApn(false, 0, "Web", "web.net", "46", "01"));
        assertFalse(addApn(false, 1, "Web", "web.net", "460", "1"));
        assertFalse(addApn(false, 1, "Web", "web.net", "460", "0001"));
        // allTimeReplace lifts the name, mcc and mnc checks, as the last call shows, but an empty
        // apn is still refused.
        assertFalse(addApn(true, 1, "", "", "460", "01"));
        authtype = "x";
        assertFalse(addApn(false, 0, "Web", "web.net", "460", "01"));
        authtype = "1";
        bearer = "x";
        assertFalse(addApn(false, 0, "Web", "web.net", "460", "01"));
        bearer = null;
        assertTrue(rows(Uri.parse("content://telephony")).isEmpty());
        assertTrue(addApn(true, 1, "", "web.net", "4", ""));
    }

    @Test
    public void addApnIsCurrentOnlyWhenTheSimsOperatorMatches() {
        // Only slot 1's operator is set; current is 1 just where it equals mcc + mnc, here 46001,
        // and absent otherwise.
        SystemProperties.set("gsm.sim.operator.numeric.2", "46001");
        addApn(false, 1, "Match", "a", "460", "01");
        addApn(false, 1, "OtherMnc", "a", "460", "02");
        addApn(false, 0, "NoOperator", "a", "460", "01");
        assertEquals(1, rows(SIM2).get(0).get("current"));
        assertNull(rows(SIM2).get(1).get("current"));
        assertNull(rows(SIM1).get(0).get("current"));
    }

    @Test
    public void addApnStoresOneMvnoKeyImsiBeforeSpnBeforePnn() {
        // Slot 1's card is MVNO, so each row should carry one key: the IMSI while the card has
        // one, then the SPN once the IMSI is empty, then this PNN once both are empty.
        tm.setPnn(1, "pnn1");
        addApn(false, 1, "Imsi", "a", "460", "01");
        phone.insertSim(1, new SimCard("imei1", "", "spn1", true, "0000"));
        addApn(false, 1, "Spn", "a", "460", "01");
        phone.insertSim(1, new SimCard("imei1", "", "", true, "0000"));
        addApn(false, 1, "Pnn", "a", "460", "01");
        addApn(false, 0, "NoMvno", "a", "460", "01");
        // With the phone service failing, addAPN still succeeds but stores no MVNO key.
        failPhoneService();
        assertTrue(addApn(false, 1, "Failed", "a", "460", "01"));
        List<ContentValues> rows = rows(SIM2);
        assertEquals("imsi1", rows.get(0).get("imsi"));
        assertEquals("spn1", rows.get(1).get("spn"));
        assertNull(rows.get(1).get("imsi"));
        assertEquals("pnn1", rows.get(2).get("pnn"));
        assertNull(rows.get(2).get("spn"));
        // Slot 0's card is not MVNO, and row 3 was added while the service failed; neither gets a
        // key.
        for (ContentValues noKey : new ContentValues[] {rows(SIM1).get(0), rows.get(3)}) {
            assertNull(noKey.get("imsi"));
            assertNull(noKey.get("spn"));
            assertNull(noKey.get("pnn"));
        }
    }

    @Test
    public void ussdIsAcceptedOnlyOnASlotWithASim() {
        // PhoneService accepts USSD only for a slot that holds a card.
        assertTrue(contralUSSD("*100#", 1));
        assertFalse(contralUSSD("*100#", 2));
    }

    @Test
    public void simLockChangesOnlyWithTheCurrentPin() {
        // A wrong PIN leaves the lock as it was, and locking slot 0 does not touch slot 1.
        tryChangeIccLockState(null, true, "9999", 0);
        assertFalse(isIccLockEnabled(0));
        tryChangeIccLockState(null, true, "1234", 0);
        assertTrue(isIccLockEnabled(0));
        assertFalse(isIccLockEnabled(1));
        tryChangeIccLockState(null, false, "1234", 0);
        assertFalse(isIccLockEnabled(0));
    }

    @Test
    public void changedPinIsTheOneTheLockTakes() {
        // After the change only the new PIN can lock the card.
        tryChangePin(null, "1234", "4321", 0);
        tryChangeIccLockState(null, true, "1234", 0);
        assertFalse(isIccLockEnabled(0));
        tryChangeIccLockState(null, true, "4321", 0);
        assertTrue(isIccLockEnabled(0));
    }

    @Test
    public void pinAndLockChangesDoNotThrowWhenThePhoneServiceFails() {
        // Each call's RemoteException must be caught inside the API, and the lock query then
        // reports false.
        failPhoneService();
        tryChangeIccLockState(null, true, "1234", 0);
        tryChangePin(null, "1234", "4321", 0);
        assertFalse(isIccLockEnabled(0));
    }

    @Test
    public void bluetoothControlIsWhetherTheAdapterIsOn() {
        // The adapter is one static instance, so the test sets both states rather than rely on an
        // earlier value.
        BluetoothAdapter.getDefaultAdapter().setEnabled(true);
        assertTrue(getBlueToothControl(context));
        BluetoothAdapter.getDefaultAdapter().setEnabled(false);
        assertFalse(getBlueToothControl(context));
    }
}

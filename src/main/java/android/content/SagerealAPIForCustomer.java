/*
 * Static helpers that read radio, Wi-Fi, Bluetooth and build state and act on SIM slots, each one
 * a short wrapper over TelephonyManager, WifiManager, system settings, system properties or the
 * binder services "phone" and the subscriber-info services. The class keeps no mutable state;
 * every value is read fresh from those sources on each call. Slot ids run from 0, and several
 * helpers map a slot to a per-slot property key or service name by suffix. addAPN is the one
 * multi-step path: it inserts an empty carrier row for the slot, validates the input, fills in the
 * columns, and then updates the row.
 */
package android.content;

import android.bluetooth.BluetoothAdapter;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.provider.Telephony;
import android.provider.Telephony.Carriers;
import android.provider.Telephony.Carriers.SIM1Carriers;
import android.provider.Telephony.Carriers.SIM2Carriers;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.IPhoneSubInfo;
import com.android.internal.telephony.ITelephony;

import java.util.Arrays;

public class SagerealAPIForCustomer
{   

    public static final String ACTION_ANY_DATA_CONNECTION_STATE_CHANGED = "android.intent.action.ANY_DATA_STATE";
    
    /**
     * Returns the RSSI in dBm of the current Wi-Fi connection, or -1 when getConnectionInfo gives
     * null.
     */
    public static int getWifiSignalStrength(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int level = -1; 
        if(wifiInfo != null){
            level = wifiInfo.getRssi();      
        }
        return level;
    }
    
    public static final String CUR_DATACONNECTED_SIM_SLOTID = "sagereal_cur_dataconnected_sim_slot_id";
    
    /**
     * Reads the SIM id stored for data under "gprs_connection_sim_setting" (default -5 when unset)
     * and lets SIMInfo translate that id back into a slot number.
     */
    public static int getCurDataConnectedSIMSlotId(Context context){
    	long dataconnectionID = Settings.System.getLong(context.getContentResolver(),
    			"gprs_connection_sim_setting", -5);
    	return Telephony.SIMInfo.getSlotById(context, dataconnectionID);
    }
    
    /**
     * SIM ids below 1 mean the slot has no known SIM, so nothing is sent. A broadcast goes out
     * only when the slot's SIM differs from the one in "gprs_connection_sim_setting"; this method
     * never writes that setting itself.
     */
    public static void switchGprsDefautlSIM(Context context, int slotId) {
            long simId = Telephony.SIMInfo.getIdBySlot(context, slotId);
            if (simId < 1) {
                return;
            }
            long curConSimId = Settings.System.getLong(context.getContentResolver(),
                    "gprs_connection_sim_setting", -5);
            if (simId == curConSimId) {
                return;
            } else {
                Intent intent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
                intent.putExtra("simid", simId);
                context.sendBroadcast(intent);
                return;
            }
        } 
    
    /**
     * These four read GSM signal strength from TelephonyManager, either for the default phone or
     * for a given slot, in dBm or ASU.
     */
    public static int getGsmSignalStrengthDbm(Context context){
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getGsmSignalStrengthDbm();
    }
    
    public static int getGsmSignalStrengthAsu(Context context){
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getGsmSignalStrengthAsu();
    }
    
    public static int getGeminiGsmSignalStrengthDbm(Context context, int slotid){
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getGeminiGsmSignalStrengthDbm(slotid);
    }
    
    public static int getGeminiGsmSignalStrengthAsu(Context context, int slotid){
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getGeminiGsmSignalStrengthAsu(slotid);
    }
    
    /**
     * Joins three build properties with no separator, each falling back to "Unknown", so a device
     * with none of them set yields "UnknownUnknownUnknown".
     */
    public static String getSoftwareVersion(Context context)
    {
        String swversion = "";
        swversion = swversion + SystemProperties.get("ro.custom.build.version", "Unknown");
        swversion = swversion + SystemProperties.get("ro.custom.build.srver1", "Unknown");
        swversion = swversion + SystemProperties.get("ro.custom.build.srver2", "Unknown");
        return swversion;
    }
    
    public static String getSN(Context context) {
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getSN();
    }
    
    /**
     * Types 0 to 3 select the PIN1 retry property for slots 1 to 4. An unset property gives
     * GET_SIM_RETRY_EMPTY (-100), and any other type gives -1, so callers can tell an unknown type
     * apart from a missing value.
     */
    public static int getRetryPinCount(int type) {
        int value = -1;
        
        if(0 == type){
            value = SystemProperties.getInt("gsm.sim.retry.pin1", GET_SIM_RETRY_EMPTY);
        }else if(1 == type){
            value = SystemProperties.getInt("gsm.sim.retry.pin1.2", GET_SIM_RETRY_EMPTY);
        }else if(2 == type){
            value = SystemProperties.getInt("gsm.sim.retry.pin1.3", GET_SIM_RETRY_EMPTY);
        }else if(3 == type){
            value = SystemProperties.getInt("gsm.sim.retry.pin1.4", GET_SIM_RETRY_EMPTY);
        }
        
        return value;
    }
    
    /**
     * Sentinel returned by getRetryPinCount when the retry property is not set.
     */
    public static final int GET_SIM_RETRY_EMPTY = -100;  
    
    /**
     * The NullPointerException catch covers getSubscriberInfo returning null when the service is
     * not registered. Both that failure and a RemoteException return null.
     */
    public static String getSIMIMEI(int slotId){
        try {
            return getSubscriberInfo(slotId).getDeviceId();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same pattern as getSIMIMEI, but for the subscriber id. Any failure falls through to the
     * single null return.
     */
    public static String getSIMIMSI(int slotId){
        try {
            return getSubscriberInfo(slotId).getSubscriberId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Slots 1 to 3 map to "iphonesubinfo" plus the suffix slot+1. For example, slot 2 maps to
     * "iphonesubinfo3".
     */
    private static IPhoneSubInfo getSubscriberInfo(int slotId) {
        // Unknown ids fall back to the first SIM's service
        if( 3 == slotId){
            return IPhoneSubInfo.Stub.asInterface(ServiceManager.getService("iphonesubinfo4"));
        }else if( 2 == slotId){
            return IPhoneSubInfo.Stub.asInterface(ServiceManager.getService("iphonesubinfo3"));
        }else  if( 1 == slotId){
            return IPhoneSubInfo.Stub.asInterface(ServiceManager.getService("iphonesubinfo2"));
        }else{
            return IPhoneSubInfo.Stub.asInterface(ServiceManager.getService("iphonesubinfo"));
        }
    }
    
    /**
     * Returns true only when the placeholder row was inserted. The result of the final update is
     * not checked. allTimeReplace loosens validation to "name or apn present" and skips the
     * MCC/MNC length checks.
     */
    public static boolean addAPN(Context context, boolean allTimeReplace, int slotId,
            String name, String apn, String mcc, String mnc, String proxy, String port,
            String mmsproxy, String mmsport, String user, String server, String password,
            String mmsc, String authtype, String protocol, String roaming_protocol,
            String[] type, boolean carrier_enabled, String bearer) {
        // The insert runs before validation so that the row URI exists. Every later failure path
        // must therefore delete that row, or an empty carrier entry is left behind.
        Uri url = Carriers.CONTENT_URI;
        //slotId: 0 for SIM1, 1 for SIM2
        if(slotId == 0) {
            url =SIM1Carriers.CONTENT_URI;
            url = context.getContentResolver().insert(url, new ContentValues());
        } else if(1 == slotId){
            url =SIM2Carriers.CONTENT_URI;
            url = context.getContentResolver().insert(url, new ContentValues());
        }else{
            // Slots other than 0 and 1 are refused before anything is inserted, so there is
            // nothing to delete.
            return false;
        }
        // MNC must have 2 or 3 digits
        if( !allTimeReplace && (name.length() < 1 || apn.length() < 1 || mcc.length() != 3 || (mnc.length()&0xfffe) != 2)
            ){
            if(url != null) {
                context.getContentResolver().delete(url, null, null);
            }
            return false;
        }
        
        if(allTimeReplace && name.length() < 1 && apn.length() < 1) {
            if(url != null) {
                context.getContentResolver().delete(url, null, null);
            }
            return false;
        }
        ContentValues r = new ContentValues();
        r.put(Carriers.NAME, name);
        r.put(Carriers.APN, apn);
        // checkNotSet turns null optional fields into empty strings before they are stored.
        r.put(Carriers.PROXY, checkNotSet(proxy));
        r.put(Carriers.PORT, checkNotSet(port));
        r.put(Carriers.MMSPROXY, checkNotSet(mmsproxy));
        r.put(Carriers.MMSPORT, checkNotSet(mmsport));
        r.put(Carriers.USER, checkNotSet(user));
        r.put(Carriers.SERVER, checkNotSet(server));
        r.put(Carriers.PASSWORD, checkNotSet(password));
        r.put(Carriers.MMSC, checkNotSet(mmsc));

        boolean isMvno = false;
        // A RemoteException leaves isMvno false, so the row is then stored without any MVNO match
        // column.
        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            isMvno = phone.isIccCardProviderAsMvnoGemini(slotId);
        } catch (RemoteException e) {
        }
        if (isMvno) {
            // Only one MVNO key is stored, chosen in this order: IMSI pattern, then SPN, then PNN.
            // PNN is used only when both the IMSI and SPN lookups come back null or empty.
            if (getIMSI(slotId) != null && !getIMSI(slotId).isEmpty()) {
                r.put("imsi", checkNotSet(getIMSI(slotId)));
            } else if (getSpn(slotId) != null && !getSpn(slotId).isEmpty()) {
                r.put("spn", checkNotSet(getSpn(slotId)));
            } else {
                r.put("pnn", checkNotSet(getPnn(context, slotId)));
            }
        }

        // authtype must be a decimal integer if given; anything else deletes the row and fails.
        if( authtype != null){
            try {
                r.put(Carriers.AUTH_TYPE, Integer.parseInt(authtype));
            } catch (NumberFormatException e) {
                if(url != null) context.getContentResolver().delete(url, null, null);
                return false;
            }
        }
        
        r.put(Carriers.PROTOCOL, checkNotSet(protocol));
        r.put(Carriers.ROAMING_PROTOCOL, checkNotSet(roaming_protocol));
        // Arrays.toString stores the list in bracketed form, so {"default","mms"} becomes
        // "[default, mms]".
        r.put(Carriers.TYPE, checkNotSet(Arrays.toString(type)));
        r.put(Carriers.CARRIER_ENABLED, carrier_enabled?1:0);

        r.put(Carriers.MCC, mcc);
        r.put(Carriers.MNC, mnc);
        // NUMERIC is the plain concatenation, so mcc "123" with mnc "45" gives "12345".
        r.put(Carriers.NUMERIC, mcc + mnc);

        // getIccOperator returns a property key, not a value. The SIM's actual operator numeric is
        // read on the next line.
        String operator = getIccOperator(slotId);
        
        String valueStr= SystemProperties.get(operator); 
        String temp_mnc = null;
        String temp_mcc = null;
        if(valueStr != null){
            // The SIM's numeric value must be longer than 4 characters to be split into a 3-digit
            // MCC and the remaining MNC. For example, "12345" splits into "123" and "45". Shorter
            // values leave both parts null, so CURRENT is never set.
            if(valueStr.length() > 4){
                temp_mcc = valueStr.substring(0, 3);
                temp_mnc  = valueStr.substring(3);
            }
        }
        // The row is marked CURRENT only when both codes equal the SIM's own codes.
        if ((temp_mnc != null) && (temp_mcc != null)){   
            if(temp_mnc.equals(mnc) && temp_mcc.equals(mcc))
                r.put(Carriers.CURRENT, 1);
        }
        // bearer must be a decimal integer if given, the same way.
        if (bearer != null){
            try {
                r.put(Carriers.BEARER, Integer.parseInt(bearer));
            } catch (NumberFormatException e) {
                if(url != null) context.getContentResolver().delete(url, null, null);
                return false;
            }
        }

        // The placeholder row gets its content only through this update, after every check above
        // has passed.
        r.put("sourcetype", 1);
        if(url != null){
            context.getContentResolver().update(url, r, null, null);   
        }
        return url != null;
    }
    
    /**
     * A RemoteException is reported as an empty SPN, which addAPN treats the same as no SPN.
     */
    private static String getSpn(int slotId) {
        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            return phone.getSpNameInEfSpnGemini(slotId);
        } catch (RemoteException e) {
            return "";
        }
    } 
    
    /**
     * Returns the IMSI-based MVNO value from the "phone" service, or an empty string on
     * RemoteException.
     */
    private static String getIMSI(int slotId) {
        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
            return phone.isOperatorMvnoForImsiGemini(slotId);
        } catch (RemoteException e) {
            return "";
        }
    }
    
    private static String getPnn(Context context, int slotId) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.isOperatorMvnoForEfPnnGemini(slotId);
    }
    
    
    private static String checkNotSet(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }
    
    /**
     * Maps slots 0 to 3 to per-slot property keys. Any other id falls back to the slot 0 key.
     */
    private static String getIccOperator(int id){
        String operator = null;

            switch(id){
                case 0:
                    operator = "gsm.sim.operator.numeric";
                    break;
                case 1:
                    operator = "gsm.sim.operator.numeric.2";
                    break;
                case 2:
                    operator = "gsm.sim.operator.numeric.3";
                    break;
                case 3:
                    operator = "gsm.sim.operator.numeric.4";
                    break;
                default:
                    operator = "gsm.sim.operator.numeric";
                    break;
            }
        return operator;
    }  
    
    /**
     * A RemoteException is printed and reported as false, which callers cannot tell apart from a
     * false answer from the service.
     */
    public static boolean contralUSSD(String ussd, int slotId){
        try {
            ITelephony iTelephony =
                ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
            return iTelephony.contralUSSD(ussd, slotId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }      
    }    
    
    public static String getNetWorkName(Context context)
    {
        TelephonyManager telephonymanager = (TelephonyManager)context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonymanager.getNetworkOperatorName();
    }
    
    /**
     * A RemoteException is returned as false, the same value as "lock disabled".
     */
    public static boolean isIccLockEnabled(int slotId) {
        try {
                ITelephony iTelephony =
                ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
            return iTelephony.isIccLockEnabled(slotId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * The outcome comes back asynchronously through onComplete. A RemoteException is only printed,
     * and the caller gets no return value to check.
     */
    public static void tryChangeIccLockState(Message onComplete, boolean setToLockState, String passWord, int slotId) {
        ITelephony iTelephony =
                ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
        try {
            iTelephony.tryChangeIccLockState(onComplete, setToLockState, passWord, slotId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }    
    
    /**
     * Works like tryChangeIccLockState: the result is delivered to onComplete, and binder failures
     * are only printed.
     */
    public static void tryChangePin(Message onComplete, String oldPin, String newPin, int slotId) {
        ITelephony iTelephony =
                ITelephony.Stub.asInterface(ServiceManager.getService(Context.TELEPHONY_SERVICE));
        try {
            iTelephony.tryChangePin(onComplete, oldPin, newPin, slotId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
   

    /**
     * Reports whether the default Bluetooth adapter is currently enabled. The context argument is
     * not used.
     */
    public static boolean getBlueToothControl(Context context) {
        BluetoothAdapter btAdapter=BluetoothAdapter.getDefaultAdapter();
        return btAdapter.isEnabled();
    }
}

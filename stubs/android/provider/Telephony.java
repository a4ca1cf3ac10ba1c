// Stand-in for the device framework's Telephony provider: the SIM table and the APN tables.
package android.provider;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class Telephony {
    /** The device's SIM table: which sim id is in which slot. */
    public static final class SIMInfo {
        private static final Map<Integer, Long> IDS_BY_SLOT = new HashMap<>();

        public static void setIdBySlot(int slot, long simId) {
            IDS_BY_SLOT.put(slot, simId);
        }

        public static long getIdBySlot(Context context, int slot) {
            return IDS_BY_SLOT.getOrDefault(slot, 0L);
        }

        /** -1 for an id that no slot holds. */
        public static int getSlotById(Context context, long simId) {
            for (Map.Entry<Integer, Long> slot : IDS_BY_SLOT.entrySet()) {
                if (simId > 0 && slot.getValue() == simId) {
                    return slot.getKey();
                }
            }
            return -1;
        }
    }

    public static final class Carriers {
        public static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers");
        public static final String NAME = "name";
        public static final String APN = "apn";
        public static final String PROXY = "proxy";
        public static final String PORT = "port";
        public static final String MMSPROXY = "mmsproxy";
        public static final String MMSPORT = "mmsport";
        public static final String USER = "user";
        public static final String SERVER = "server";
        public static final String PASSWORD = "password";
        public static final String MMSC = "mmsc";
        public static final String AUTH_TYPE = "authtype";
        public static final String PROTOCOL = "protocol";
        public static final String ROAMING_PROTOCOL = "roaming_protocol";
        public static final String TYPE = "type";
        public static final String CARRIER_ENABLED = "carrier_enabled";
        public static final String MCC = "mcc";
        public static final String MNC = "mnc";
        public static final String NUMERIC = "numeric";
        public static final String CURRENT = "current";
        public static final String BEARER = "bearer";

        public static final class SIM1Carriers {
            public static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers_sim1");
        }

        public static final class SIM2Carriers {
            public static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers_sim2");
        }
    }
}

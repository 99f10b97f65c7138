/*
 * Pairs a network type with a mobile subtype, either of which may be null, and gives the pair
 * value equality. equals checks the type then the subtype, treating two nulls as equal; hashCode
 * folds them with the 1000003 scheme the telemetry types share, so equal pairs hash alike.
 */
package app.telemetry2;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$NetworkType;

public final class NetworkConnectionInfo extends NetworkInfoBase {
    public final NetworkConnectionInfo$NetworkType networkType;
    public final NetworkConnectionInfo$MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkConnectionInfo$NetworkType networkType, NetworkConnectionInfo$MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any NetworkInfoBase is accepted, then read as NetworkConnectionInfo for both field
        // checks.
        if (obj instanceof NetworkInfoBase) {
            NetworkInfoBase networkInfoBase = (NetworkInfoBase) obj;
            NetworkConnectionInfo$NetworkType networkType = this.networkType;
            if (networkType == null ? ((NetworkConnectionInfo) networkInfoBase).networkType == null : networkType.equals(((NetworkConnectionInfo) networkInfoBase).networkType)) {
                NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? ((NetworkConnectionInfo) networkInfoBase).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo) networkInfoBase).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkConnectionInfo$NetworkType networkType = this.networkType;
        int i = 0;
        // Example: both fields null give (0 ^ 1000003) * 1000003 = 1000006000009, which wraps in
        // int to -721379959, then ^ 0.
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype != null) {
            i = mobileSubtype.hashCode();
        }
        // The subtype hash is XORed in with no trailing multiply; a null subtype adds 0.
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}

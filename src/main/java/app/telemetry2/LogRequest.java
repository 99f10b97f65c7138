/*
 * Value holder for one batch request: wall and uptime request clocks, client info, an optional
 * numeric and named log source, and the list of events. The QoS tier is not a field: equals,
 * hashCode and toString each use the DEFAULT constant, so it never tells two requests apart.
 */
package app.telemetry2;

import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;

/**
 * The QoS tier is always {@link QosTier#DEFAULT}.
 */
public final class LogRequest extends TelemetryRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    /**
     * Read without a null check in equals and hashCode, so it must be non-null for those calls to
     * work.
     */
    public final ClientInfo clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    /**
     * Raw list of events; compared and hashed by ArrayList's order-sensitive, element-wise rules.
     */
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TelemetryRequest) {
            TelemetryRequest telemetryRequest = (TelemetryRequest) obj;
            // Both clocks must match exactly before any object field is looked at.
            if (this.requestTimeMs == ((LogRequest) telemetryRequest).requestTimeMs && this.requestUptimeMs == ((LogRequest) telemetryRequest).requestUptimeMs) {
                if (!this.clientInfo.equals(((LogRequest) telemetryRequest).clientInfo)) {
                    return false;
                }
                Integer otherSource = ((LogRequest) telemetryRequest).logSource;
                Integer source = this.logSource;
                String otherSourceName = ((LogRequest) telemetryRequest).logSourceName;
                String sourceName = this.logSourceName;
                // Sources and names match when both null or equal; the event lists must hold equal
                // elements in the same order.
                if ((source == null ? otherSource == null : source.equals(otherSource)) && (sourceName == null ? otherSourceName == null : sourceName.equals(otherSourceName)) && this.logEvents.equals(((LogRequest) telemetryRequest).logEvents)) {
                    // The constant is compared with itself, so reaching this line returns true.
                    return QosTier.DEFAULT.equals(QosTier.DEFAULT);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.requestTimeMs;
        int hash = (((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003;
        long uptimeMs = this.requestUptimeMs;
        // Same fold as LogEvent: XOR each field's hash in, multiply by 1000003, with longs folded
        // high half against low half and nulls adding 0.
        int hashCode = (((((hash ^ ((int) (uptimeMs >>> 32 ^ uptimeMs))) * 1000003) ^ this.clientInfo.hashCode()) * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003;
        String sourceName = this.logSourceName;
        // The last term is the DEFAULT constant's hash, XORed in with no trailing multiply.
        return (((((hashCode ^ (sourceName == null ? 0 : sourceName.hashCode())) * 1000003) ^ this.logEvents.hashCode()) * 1000003) ^ QosTier.DEFAULT.hashCode());
    }

    @Override
    public final String toString() {
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
    }
}

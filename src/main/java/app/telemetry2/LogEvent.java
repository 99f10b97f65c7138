/*
 * Value holder for one logged event: wall and uptime clocks, a timezone offset, an optional code,
 * compliance and network data, experiment ids, and a source extension as raw bytes and as JSON
 * text. equals checks the nine fields in declaration order and stops at the first mismatch,
 * treating two nulls as equal. hashCode folds the same fields in the same order, so objects that
 * are equal hash alike. toString prints every field, the bytes element by element.
 */
package app.telemetry2;

import java.util.Arrays;

public final class LogEvent extends TelemetryEvent {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final ComplianceData complianceData;
    public final long eventUptimeMs;
    /**
     * Holds the very array passed to the constructor, so later writes to that array change what
     * equals, hashCode and toString see.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final ExperimentIds experimentIds;
    public LogEvent(long eventTimeMs, Integer eventCode, ComplianceData complianceData, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo, ExperimentIds experimentIds) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.complianceData = complianceData;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
        this.experimentIds = experimentIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TelemetryEvent) {
            TelemetryEvent telemetryEvent = (TelemetryEvent) obj;
            // The argument is cast to LogEvent at each field read, including the first.
            if (this.eventTimeMs == ((LogEvent) telemetryEvent).eventTimeMs) {
                Integer code = this.eventCode;
                if (code == null ? ((LogEvent) telemetryEvent).eventCode == null : code.equals(((LogEvent) telemetryEvent).eventCode)) {
                    ComplianceData complianceData = this.complianceData;
                    if (complianceData == null ? ((LogEvent) telemetryEvent).complianceData == null : complianceData.equals(((LogEvent) telemetryEvent).complianceData)) {
                        if (this.eventUptimeMs == ((LogEvent) telemetryEvent).eventUptimeMs) {
                            byte[] otherExtension = telemetryEvent instanceof LogEvent ? ((LogEvent) telemetryEvent).sourceExtension : ((LogEvent) telemetryEvent).sourceExtension;
                            // Compares contents, not identity; two null arrays count as equal, a
                            // null and an empty array do not.
                            if (Arrays.equals(this.sourceExtension, otherExtension)) {
                                String otherJson = ((LogEvent) telemetryEvent).sourceExtensionJsonProto3;
                                String json = this.sourceExtensionJsonProto3;
                                // Null JSON strings match only each other; the offset is compared
                                // as an exact long.
                                if ((json == null ? otherJson == null : json.equals(otherJson)) && this.timezoneOffsetSeconds == ((LogEvent) telemetryEvent).timezoneOffsetSeconds) {
                                    NetworkConnectionInfo otherNetworkInfo = ((LogEvent) telemetryEvent).networkConnectionInfo;
                                    NetworkConnectionInfo networkInfo = this.networkConnectionInfo;
                                    if (networkInfo == null ? otherNetworkInfo == null : networkInfo.equals(otherNetworkInfo)) {
                                        ExperimentIds otherExperimentIds = ((LogEvent) telemetryEvent).experimentIds;
                                        ExperimentIds ownExperimentIds = this.experimentIds;
                                        if (ownExperimentIds == null ? otherExperimentIds == null : ownExperimentIds.equals(otherExperimentIds)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timeMs = this.eventTimeMs;
        // Each long is folded by XOR of its high and low 32 bits, e.g. 0x100000001 gives 1 ^ 1 =
        // 0; each step XORs one field's hash in, then multiplies by 1000003, with null fields
        // adding 0.
        int i = (((((int) (timeMs ^ (timeMs >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003;
        ComplianceData complianceData = this.complianceData;
        int hashCode = (i ^ (complianceData == null ? 0 : complianceData.hashCode())) * 1000003;
        long uptimeMs = this.eventUptimeMs;
        // Arrays.hashCode is content-based and gives 0 for a null array, matching the
        // Arrays.equals test above.
        int hashCode2 = (((((hashCode ^ ((int) ((uptimeMs >>> 32) ^ uptimeMs))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long offsetSeconds = this.timezoneOffsetSeconds;
        int hashCode3 = (((hashCode2 ^ ((int) ((offsetSeconds >>> 32) ^ offsetSeconds))) * 1000003) ^ (this.networkConnectionInfo == null ? 0 : this.networkConnectionInfo.hashCode())) * 1000003;
        ExperimentIds experimentIds = this.experimentIds;
        // The last field is XORed in with no trailing multiply.
        return hashCode3 ^ (experimentIds != null ? experimentIds.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", complianceData=" + this.complianceData + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + ", experimentIds=" + this.experimentIds + "}";
    }
}

/*
 * Immutable value object holding six model-download logging settings, with field-by-field equals,
 * a hashCode that folds each field into a running value multiplied by 1000003, and a toString that
 * also prints a fixed tfliteSchemaVersion of NA.
 */
package app.auth;

import model.ModelType;

public final class RemoteModelLoggingOptions {
    /**
     * None of the reference fields may be null: the constructor stores them as given, and equals,
     * hashCode and toString call methods on them.
     */
    public final ErrorCode errorCode;

    public final boolean shouldLogRoughDownloadTime;

    public final boolean shouldLogExactDownloadTime;

    public final ModelType modelType;

    public final DownloadStatus downloadStatus;

    public final int failureStatusCode;

    public RemoteModelLoggingOptions(ErrorCode errorCode, boolean shouldLogRoughDownloadTime, boolean shouldLogExactDownloadTime,
            ModelType modelType, DownloadStatus downloadStatus, int failureStatusCode) {
        this.errorCode = errorCode;
        this.shouldLogRoughDownloadTime = shouldLogRoughDownloadTime;
        this.shouldLogExactDownloadTime = shouldLogExactDownloadTime;
        this.modelType = modelType;
        this.downloadStatus = downloadStatus;
        this.failureStatusCode = failureStatusCode;
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true at once; otherwise every field must match, reference
        // fields by equals and the rest by ==.
        if (o != this) {
            if (o instanceof RemoteModelLoggingOptions) {
                RemoteModelLoggingOptions other = (RemoteModelLoggingOptions) o;
                ErrorCode otherErrorCode = other.errorCode;
                if (this.errorCode.equals(otherErrorCode) && shouldLogRoughDownloadTime == other.shouldLogRoughDownloadTime
                        && shouldLogExactDownloadTime == other.shouldLogExactDownloadTime && modelType.equals(other.modelType)
                        && downloadStatus.equals(other.downloadStatus) && failureStatusCode == other.failureStatusCode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 0xf4243 is 1000003, so the hash starts as 1000003 XOR errorCode's hash; each later field is
     * folded in by multiplying by 1000003 and XORing, with booleans mapped to 1231 for true and
     * 1237 for false as Boolean.hashCode does.
     */
    @Override
    public final int hashCode() {
        // 0x9b3 is the hash of the constant schema version "NA".
        return ((((((errorCode.hashCode() ^ 0xf4243) * 1000003 ^ 0x9b3) * 1000003 ^ (true != shouldLogRoughDownloadTime ? 1237 : 1231)) * 1000003
                ^ (true != shouldLogExactDownloadTime ? 1237 : 1231)) * 1000003 ^ modelType.hashCode()) * 1000003 ^ downloadStatus.hashCode()) * 1000003
                ^ failureStatusCode;
    }

    @Override
    public final String toString() {
        String errorCodeText = errorCode.toString();
        String modelTypeText = modelType.toString();
        String downloadStatusText = downloadStatus.toString();
        return "RemoteModelLoggingOptions{errorCode=" + errorCodeText + ", tfliteSchemaVersion=NA, shouldLogRoughDownloadTime=" + shouldLogRoughDownloadTime
                + ", shouldLogExactDownloadTime=" + shouldLogExactDownloadTime + ", modelType=" + modelTypeText + ", downloadStatus=" + downloadStatusText
                + ", failureStatusCode=" + failureStatusCode + "}";
    }
}

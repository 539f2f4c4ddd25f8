/*
 * Mutable holder with public fields for the same six values as RemoteModelLoggingOptions, plus a
 * flags byte.
 */
package app.auth;

import model.ModelType;

public final class RemoteModelLoggingOptionsBuilder {
    public ErrorCode errorCode;
    public boolean shouldLogRoughDownloadTime;
    public boolean shouldLogExactDownloadTime;
    public ModelType modelType;
    public DownloadStatus downloadStatus;
    public int failureStatusCode;
    public byte flags;

}

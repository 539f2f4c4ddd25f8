/*
 * An immutable value that holds a schema version, an app name, a profile, a capability list and a
 * remote screen, with equals, hashCode and toString over all five. equals requires the other
 * object to be a NativeBootstrap and compares the fields in declaration order. The fields are
 * dereferenced without null checks, so a null appName, profile, capabilities or screen on this
 * instance makes equals or hashCode throw NullPointerException.
 */
package com.backend.social.nativeapp;

import java.util.ArrayList;

public final class NativeBootstrap {
    public final int schemaVersion;
    public final String appName;
    public final NativeProfile profile;
    /**
     * The constructor stores the caller's ArrayList reference as it is, so later changes to that
     * list change what equals, hashCode and toString report.
     */
    public final ArrayList capabilities;
    public final RemoteScreen screen;

    public NativeBootstrap(int schemaVersion, String appName, NativeProfile profile, ArrayList capabilities, RemoteScreen screen) {
        this.schemaVersion = schemaVersion;
        this.appName = appName;
        this.profile = profile;
        this.capabilities = capabilities;
        this.screen = screen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NativeBootstrap) {
            NativeBootstrap nativeBootstrap = (NativeBootstrap) obj;
            if (this.schemaVersion == nativeBootstrap.schemaVersion && this.appName.equals(nativeBootstrap.appName) && this.profile.equals(nativeBootstrap.profile) && this.capabilities.equals(nativeBootstrap.capabilities) && this.screen.equals(nativeBootstrap.screen)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded into the running hash, which is multiplied by 31 between steps, so
        // the same fields in a different order would give a different hash.
        int appNameHash = B4.b_2.c(Integer.hashCode(this.schemaVersion) * 31, 31, this.appName);
        int hashCode = (this.profile.hashCode() + appNameHash) * 31;
        int hashCode2 = (this.capabilities.hashCode() + hashCode) * 31;
        return this.screen.hashCode() + hashCode2;
    }

    @Override
    public final String toString() {
        return "NativeBootstrap(schemaVersion=" + this.schemaVersion + ", appName=" + this.appName + ", profile=" + this.profile + ", capabilities=" + this.capabilities + ", screen=" + this.screen + ")";
    }
}

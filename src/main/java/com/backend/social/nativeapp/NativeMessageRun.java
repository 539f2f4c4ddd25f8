/*
 * An immutable triple of booleans, first, last and newDay. Two instances are equal exactly when
 * all three flags match, and toString prints all three.
 */
package com.backend.social.nativeapp;

public final class NativeMessageRun {
    public final boolean first;
    public final boolean last;
    public final boolean newDay;

    public NativeMessageRun(boolean first, boolean last, boolean newDay) {
        this.first = first;
        this.last = last;
        this.newDay = newDay;
    }

    @Override
    public final int hashCode() {
        // The hash of first is multiplied by 31 and passed with 31 and last to Z1.a_2.e, and the
        // hash of newDay is then added, so every flag affects the result.
        int e = Z1.a_2.e(Boolean.hashCode(this.first) * 31, 31, this.last);
        return Boolean.hashCode(this.newDay) + e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeMessageRun)) {
            return false;
        }
        NativeMessageRun run = (NativeMessageRun) obj;
        if (this.first != run.first || this.last != run.last || this.newDay != run.newDay) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "NativeMessageRun(first=" + this.first + ", last=" + this.last + ", newDay=" + this.newDay + ")";
    }
}

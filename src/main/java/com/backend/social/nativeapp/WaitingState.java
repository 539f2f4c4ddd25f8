/*
 * PagingState that carries a waiting count, with value equality on that count.
 */
package com.backend.social.nativeapp;

public final class WaitingState implements PagingState {
    public final int waiting;

    public WaitingState(int waiting) {
        this.waiting = waiting;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaitingState)) {
            return false;
        }
        WaitingState waitingState = (WaitingState) obj;
        return this.waiting == waitingState.waiting;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only waiting, so equal states hash alike.
        return Integer.hashCode(this.waiting);
    }

    @Override
    public final String toString() {
        // The string uses the prefix "Waiting", not the class name.
        return "Waiting(waiting=" + this.waiting + ")";
    }
}

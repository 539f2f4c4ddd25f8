/*
 * Counts items on demand in one of three ways chosen by kind: the whole list size, or the unread
 * NativeNotifications split by whether NotificationsKt.isNotificationType accepts them.
 */
package com.backend.social.nativeapp;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CountFilter implements Function0 {
    public final int kind;
    public final List items;

    public CountFilter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            // Returns the boxed list size; any element type is allowed here, while the other kinds
            // cast every element to NativeNotification.
            case 0:
                return this.items.size();
            case 1:
                // Example: with three unread notifications of which two pass isNotificationType,
                // kind 1 returns 2 and other kinds return 1; read ones are never counted, and an
                // empty list gives 0.
                int numUnreadTypedNotifications = 0;
                List items_1 = this.items;
                if (items_1 == null || !items_1.isEmpty()) {
                    for (Object obj : items_1) {
                        NativeNotification nativeNotification = (NativeNotification) obj;
                        if (!nativeNotification.read) {
                            if (NotificationsKt.isNotificationType(nativeNotification)) {
                                numUnreadTypedNotifications++;
                                // A negative count means the int wrapped past Integer.MAX_VALUE;
                                // that is reported through throwCountOverflow rather than
                                // returned.
                                if (numUnreadTypedNotifications < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return numUnreadTypedNotifications;
            default:
                int numUnreadAllNotifications = 0;
                List items_2 = this.items;
                if (items_2 == null || !items_2.isEmpty()) {
                    for (Object obj : items_2) {
                        NativeNotification nativeNotification = (NativeNotification) obj;
                        if (!nativeNotification.read) {
                            // Mirrors kind 1 with the type test negated, so the two counts
                            // together equal all unread items.
                            if (!NotificationsKt.isNotificationType(nativeNotification)) {
                                numUnreadAllNotifications++;
                                if (numUnreadAllNotifications < 0) {
                                    CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                }
                return numUnreadAllNotifications;
        }
    }
}

/*
 * Three request states, with ordinals 0 to 2 in declaration order.
 */
package com.backend.social.nativeapp;

public enum RequestState {
    Pending,
    Success,
    Error;

    RequestState() {
    }
}

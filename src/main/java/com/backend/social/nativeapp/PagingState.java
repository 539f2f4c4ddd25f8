/*
 * Marker interface without members; WaitingState implements it.
 */
package com.backend.social.nativeapp;

public interface PagingState {
}

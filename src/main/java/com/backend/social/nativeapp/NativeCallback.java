/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.backend.social.nativeapp;

public interface NativeCallback {
}

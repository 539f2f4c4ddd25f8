/*
 * Single-method interface exposing one int value through getValue.
 */
package app.auth;

public interface ValueProvider {
    int getValue();
}

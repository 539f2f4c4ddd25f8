/*
 * Three plain constants, ordinals 0, 1 and 2, with no behaviour.
 */
package app.auth;

public enum NumberEncoding {
    DEFAULT,
    SIGNED,
    FIXED;
}

/*
 * Calls the receiver's a with the event and the listener wrapped in H1.e_2.
 */
package app.auth

internal fun c.D_2.addListener(
    event: c.n_2,
    listener: (Any?) -> Any?
) {
    a(event, H1.e_2(listener))
}

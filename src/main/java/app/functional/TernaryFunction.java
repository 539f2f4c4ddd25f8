/*
 * Names Kotlin's Function3 so Java code can pass three-argument callbacks.
 */
package app.functional;

public interface TernaryFunction<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
}

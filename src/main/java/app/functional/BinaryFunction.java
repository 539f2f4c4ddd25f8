/*
 * Names Kotlin's Function2 so Java code can pass two-argument callbacks.
 */
package app.functional;

public interface BinaryFunction<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}

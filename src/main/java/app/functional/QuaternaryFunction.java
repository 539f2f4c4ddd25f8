/*
 * Names Kotlin's Function4 so Java code can pass four-argument callbacks.
 */
package app.functional;

public interface QuaternaryFunction<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
}

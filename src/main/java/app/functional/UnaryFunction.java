/*
 * Names Kotlin's Function1 so Java code can pass one-argument callbacks.
 */
package app.functional;

public interface UnaryFunction<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}

package app.functional;

/**
 * No-argument callback, the counterpart of UnaryFunction for actions that take nothing.
 */
public interface NullaryFunction<R> extends kotlin.jvm.functions.Function0<R> {
}

package app.functional;

/**
 * Single-argument callback. The argument and result are untyped, so callers cast them.
 */
public interface UnaryFunction extends Q3.c_2 {
    Object invoke(Object p1);
}

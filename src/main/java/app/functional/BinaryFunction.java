package app.functional;

/**
 * Two-argument callback. Callers cast both arguments and the result themselves.
 */
public interface BinaryFunction extends Q3.c_2 {
    Object invoke(Object p1, Object p2);
}

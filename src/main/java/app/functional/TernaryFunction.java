package app.functional;

/**
 * Three-argument callback with untyped arguments. Implementations cast them to the types they
 * expect.
 */
public interface TernaryFunction extends Q3.c_2 {
    Object invoke(Object p1, Object p2, Object p3);
}

package app.functional;

/**
 * Four-argument callback. ChatScreenBinder stores one as onMessage and forwards it unchanged.
 */
public interface QuaternaryFunction extends Q3.c_2 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}

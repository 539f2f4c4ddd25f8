/*
 * Registers a three-level map of Tag.class keys around new Step(1) when the class first
 * initializes; encode throws whatever it is given.
 */
package app.auth;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;
import registrar.ClassChainRegistrar;

public final class ClassChainRegistrarDepthThreeF implements ValueEncoder {
    /**
     * Static initializers run top to bottom, so this exists before the map is registered.
     */
    public static final ClassChainRegistrarDepthThreeF instance = new ClassChainRegistrarDepthThreeF();

    static {
        // Tag entries are nested from the innermost (1) outward.
        Class<Tag> firstTag = Tag.class;
        Class<Tag> secondTag = Tag.class;
        // Two depth wrappers, counted 2 then 3, sit between three of calls.
        HashMap members =
                ClassChainRegistrar.of(
                    Tag.class,
                    ClassChainRegistrar.depth(
                        ClassChainRegistrar.of(secondTag,
                            ClassChainRegistrar.depth(
                                ClassChainRegistrar.of(firstTag, new Step(1)), 2)), 3));
        ClassChainRegistrar.register(members);
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // Null ends in a NullPointerException; every other value ends in a ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}

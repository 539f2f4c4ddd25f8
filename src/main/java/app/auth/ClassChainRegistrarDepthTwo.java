/*
 * Registers a two-level map, Tag.class over Tag.class over new Step(1), when the class
 * initializes; encode always throws.
 */
package app.auth;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;
import registrar.ClassChainRegistrar;

public final class ClassChainRegistrarDepthTwo implements ValueEncoder {
    public static final ClassChainRegistrarDepthTwo instance = new ClassChainRegistrarDepthTwo();

    static {
        // Tag entries are nested from the innermost (1) outward.
        Class<Tag> firstTag = Tag.class;
        // One depth wrapper with count 2 sits between the two of calls.
        HashMap members =
                ClassChainRegistrar.of(
                    Tag.class,
                    ClassChainRegistrar.depth(
                        ClassChainRegistrar.of(firstTag, new Step(1)), 2));
        // Done once per class load, after instance is built.
        ClassChainRegistrar.register(members);
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // Null values fail with a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }
}

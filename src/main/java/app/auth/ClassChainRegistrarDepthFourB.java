/*
 * When the class initializes, registers a five-level map keyed by Tag.class at each level around
 * new Step(1); encode throws for every value.
 */
package app.auth;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;
import registrar.ClassChainRegistrar;

public final class ClassChainRegistrarDepthFourB implements ValueEncoder {
    /**
     * Created before the static block runs, because static initializers execute in textual order.
     */
    public static final ClassChainRegistrarDepthFourB instance = new ClassChainRegistrarDepthFourB();

    static {
        // Tag entries are nested from the innermost (1) outward.
        Class<Tag> firstTag = Tag.class;
        Class<Tag> secondTag = Tag.class;
        Class<Tag> thirdTag = Tag.class;
        Class<Tag> fourthTag = Tag.class;
        // Five of calls around four depth wrappers, counted 2 to 5 going outward; every level uses
        // Tag.class as its key.
        HashMap members =
                ClassChainRegistrar.of(
                    Tag.class,
                    ClassChainRegistrar.depth(
                        ClassChainRegistrar.of(fourthTag,
                            ClassChainRegistrar.depth(
                                ClassChainRegistrar.of(thirdTag,
                                    ClassChainRegistrar.depth(
                                        ClassChainRegistrar.of(secondTag,
                                            ClassChainRegistrar.depth(
                                                ClassChainRegistrar.of(firstTag, new Step(1)), 2)), 3)), 4)), 5));
        // Happens once, the first time this class is initialized.
        ClassChainRegistrar.register(members);
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            // A null value ends in a NullPointerException; other values end in a
            // ClassCastException.
            throw null;
        }
        throw new ClassCastException();
    }
}

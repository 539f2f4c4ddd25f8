/*
 * When the class initializes, builds the deepest nested map in this group, eleven levels of
 * Tag.class keys around new Step(1), and hands it to ClassChainRegistrar.register; encode rejects
 * every value.
 */
package app.auth;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;
import registrar.ClassChainRegistrar;

public final class ClassChainRegistrarDepthTen implements ValueEncoder {
    /**
     * Static initializers run in textual order, so instance is constructed before the registration
     * below.
     */
    public static final ClassChainRegistrarDepthTen instance = new ClassChainRegistrarDepthTen();

    static {
        // Tag entries are nested from the innermost (1) outward.
        Class<Tag> firstTag = Tag.class;
        // All ten locals hold the same Class object, Tag.class; they only label the nesting
        // levels.
        Class<Tag> secondTag = Tag.class;
        Class<Tag> thirdTag = Tag.class;
        Class<Tag> fourthTag = Tag.class;
        Class<Tag> fifthTag = Tag.class;
        Class<Tag> sixthTag = Tag.class;
        Class<Tag> seventhTag = Tag.class;
        Class<Tag> eighthTag = Tag.class;
        Class<Tag> ninthTag = Tag.class;
        Class<Tag> tenthTag = Tag.class;
        // Built inside out: of(firstTag, new Step(1)) is wrapped by depth(..., 2), keyed by
        // secondTag, wrapped by depth(..., 3), and so on until depth(..., 11) is keyed by
        // Tag.class, giving eleven of calls and ten depth wrappers; each wrapper's count is one
        // more than the one inside it.
        HashMap members =
                ClassChainRegistrar.of(
                    Tag.class,
                    ClassChainRegistrar.depth(
                        ClassChainRegistrar.of(tenthTag,
                            ClassChainRegistrar.depth(
                                ClassChainRegistrar.of(ninthTag,
                                    ClassChainRegistrar.depth(
                                        ClassChainRegistrar.of(eighthTag,
                                            ClassChainRegistrar.depth(
                                                ClassChainRegistrar.of(seventhTag,
                                                    ClassChainRegistrar.depth(
                                                        ClassChainRegistrar.of(sixthTag,
                                                            ClassChainRegistrar.depth(
                                                                ClassChainRegistrar.of(fifthTag,
                                                                    ClassChainRegistrar.depth(
                                                                        ClassChainRegistrar.of(fourthTag,
                                                                            ClassChainRegistrar.depth(
                                                                                ClassChainRegistrar.of(thirdTag,
                                                                                    ClassChainRegistrar.depth(
                                                                                        ClassChainRegistrar.of(secondTag,
                                                                                            ClassChainRegistrar.depth(
                                                                                                ClassChainRegistrar.of(firstTag, new Step(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        // Runs once per class load; an exception here fails class initialization, and later uses
        // of instance then fail too.
        ClassChainRegistrar.register(members);
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            // Throwing null raises a NullPointerException, so null fails here and every other
            // value fails with a ClassCastException.
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

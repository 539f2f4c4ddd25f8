/*
 * On class initialization, registers a single-level map from Tag.class to new Step(1); encode
 * always throws, NullPointerException for null and ClassCastException otherwise.
 */
package app.auth;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;
import registrar.ClassChainRegistrar;

public final class ClassChainRegistrarDepthOne implements ValueEncoder {
    public static final ClassChainRegistrarDepthOne instance = new ClassChainRegistrarDepthOne();

    static {
        // No depth wrapper here: the whole map comes from one of call.
        HashMap members =
                ClassChainRegistrar.of(Tag.class, new Step(1));
        ClassChainRegistrar.register(members);
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}

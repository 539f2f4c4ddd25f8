/*
 * Holds the continuation state for the suspending TranslationHelper.detectLanguage: the
 * LanguageIdentifier, the latest result and a label. invokeSuspend stores the resumed result, sets
 * bit 31 of label and re-enters detectLanguage with this continuation.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

public final class DetectLanguageContinuation extends ContinuationImpl {
    public LanguageIdentifier owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        TranslationHelper instance = TranslationHelper.INSTANCE;
        return TranslationHelper.detectLanguage(null, this);
    }

    public DetectLanguageContinuation(Continuation completion) {
        super(completion);
    }
}

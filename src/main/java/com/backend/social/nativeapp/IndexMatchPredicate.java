package com.backend.social.nativeapp;

/**
 * Suspend predicate over a Q3.m_2 that yields true only when e equals f and g is positive.
 */
public final class IndexMatchPredicate extends W3.i implements c4.e_2 {
    public Object pair;

    public IndexMatchPredicate(int i, U3.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final U3.d_2 create(Object obj, U3.d_2 continuation) {
        // The new instance always gets arity 2, whatever value this instance was built with.
        IndexMatchPredicate indexMatchPredicate = new IndexMatchPredicate(2, continuation);
        indexMatchPredicate.pair = obj;
        return indexMatchPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexMatchPredicate) create((Q3.m_2) obj, (U3.d_2) obj2)).invokeSuspend(Q3.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        D2.P5.b(obj);
        Q3.m_2 values = (Q3.m_2) this.pair;
        int intValue = values.e.intValue();
        int intValue2 = values.f.intValue();
        int intValue3 = ((Number) values.g).intValue();
        // For example, (3, 3, 1) gives true, (3, 3, 0) gives false and (2, 3, 5) gives false. e
        // and f must be non-null Integers and g a Number.
        return Boolean.valueOf(intValue == intValue2 && intValue3 > 0);
    }
}

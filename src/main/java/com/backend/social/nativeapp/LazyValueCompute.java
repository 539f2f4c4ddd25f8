/*
 * Computes one of two values on demand, chosen by kind: it bumps a shared int counter or reports
 * referral progress as a fraction.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyValueCompute implements Function0 {
    public final int kind;
    public final Object value;

    public LazyValueCompute(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState msih = (MutableIntState) this.value;
                // Reads and then writes the int state, adding one per call and returning Unit.
                msih.setIntValue(msih.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                NativeFounderStatus frs = (NativeFounderStatus) this.value;

                // Avoid dividing by zero when no referrals are required
                int needed = frs.getReferralsNeeded();
                if (needed < 1)
                    needed = 1;

                // Yields a boxed Float: 2 referrals of 5 needed gives 0.4, and 3 referrals with 0
                // needed is read as 3 of 1, giving 3.0, so the result can exceed 1.
                return (float) frs.getReferrals() / (float) needed;
        }
    }
}

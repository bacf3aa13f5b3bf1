package androidx.compose.runtime;

import functions.Action0;

/**
 * No-argument callback that runs one of two {@link Recomposer} bodies, chosen by {@code c}.
 */
public final class y_2 implements Action0 {
    public final int c;
    public final Recomposer d;

    public y_2(Recomposer recomposer, int kind) {
        this.c = kind;
        this.d = recomposer;
    }

    @Override
    public final Object invoke() {
        int kind = this.c;
        Recomposer recomposer = this.d;
        // Kind 0 runs f. Every other value, not only 1, runs a, so an unknown kind never fails.
        switch (kind) {
            case 0:
                return Recomposer.f(recomposer);
            default:
                return Recomposer.a(recomposer);
        }
    }
}

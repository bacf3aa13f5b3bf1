package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas, created once at class load. Each integer key must stay unique and
 * unchanged, or the composer cannot match earlier state to these lambdas.
 */
public abstract class ComposableLambdas {
    /**
     * false marks each lambda as untracked. The d0.y0_2 argument picks which body it runs.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(612177738, false, new d0.y0_2(4));
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1670314634, false, new d0.y0_2(5));
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-164202071, false, new d0.y0_2(6));
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-16389486, false, new d0.y0_2(7));
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-1531092523, false, new d0.y0_2(8));
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(-977677431, false, new d0.y0_2(9));
    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-613382644, false, new d0.y0_2(10));
    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(-1545649654, false, new d0.y0_2(11));
    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(-1181354867, false, new d0.y0_2(12));
}

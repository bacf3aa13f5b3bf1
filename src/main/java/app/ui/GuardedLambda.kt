/*
 * Adapts a one-argument callback. In mode 0 it acts on a swipe value against a captured timer;
 * otherwise it calls the delegate with the element of a captured list at the given index.
 */
package app.ui

import androidx.compose.material3.SwipeToDismissBoxValue
import com.talribex.timerz.core.Timer

internal class GuardedLambda(
    private val delegate: Function1<*, *>,
    private val captured: Any,
    private val mode: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            val direction = arg as SwipeToDismissBoxValue
            // Either swipe direction runs the action and returns true, which accepts the change;
            // Settled returns false.
            if (direction != SwipeToDismissBoxValue.Settled) {
                (delegate as (Timer) -> Unit).invoke(captured as Timer)
                true
            } else {
                false
            }
        }
        else -> (delegate as (Any?) -> Any?).invoke((captured as List<*>)[(arg as Number).toInt()])
    }
}

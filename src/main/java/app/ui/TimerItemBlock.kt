/*
 * Renders one timer's card and marks it as first when its id equals the list head's, so timers
 * must not be empty. It passes a callback bound to that timer.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talribex.timerz.core.Timer

@Composable
internal fun RowScope.TimerItemBlock(
    now: Long,
    timer: Timer,
    timers: List<Timer>,
    compact: Boolean,
    onAction: (Timer) -> Unit,
) {
    val isFirst = timer.id == timers.first().id
    val actionForTimer = remember(onAction, timer) { { onAction(timer) } }
    TimerCard(now, timer, isFirst, compact, actionForTimer)
}

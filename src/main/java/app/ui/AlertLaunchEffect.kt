/*
 * Launches the alert screen when an id starts ringing while the UI is resumed. It remembers which
 * ids were ringing on the last call, so ids that keep ringing don't launch it again.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import com.talribex.timerz.ui.AlertActivity

@Suppress("FunctionName")
internal fun AlertLaunchEffect(
    ringingIds: Set<Long>,
    context: Context,
    lifecycleState: State<Lifecycle.State>,
    alertedState: MutableState<Set<Long>>,
) {
    val isResumed = lifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)
    if (isResumed) {
        val previous = alertedState.value
        // With no ids alerted before, every ringing id counts as new.
        val launchable = if (previous.isEmpty()) {
            ringingIds.toSet()
        } else if (previous is Set<*>) {
            // For example, previous {1, 2} and ringing {2, 3} gives {3}, so one launch happens.
            ringingIds.filter { id -> id !in previous }.toSet()
        } else {
            LinkedHashSet(ringingIds).also { it.removeAll(previous) }
        }
        if (launchable.isNotEmpty()) {
            context.startActivity(Intent(context, AlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
    // This is stored even when not resumed, so ids that start ringing in the background count as
    // seen and cause no launch at the next resume.
    alertedState.value = ringingIds
}

package app.ui

import android.app.Activity
import com.talribex.timerz.core.Timer
import kotlinx.coroutines.CoroutineScope

/** AlertActivity's LaunchedEffect: once no timer rings, the alert closes. */
class AlertEffect(private val queue: List<Timer>, private val activity: Activity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (queue.isEmpty()) activity.finish()
    }
}

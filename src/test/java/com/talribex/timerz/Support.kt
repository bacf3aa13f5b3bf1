package com.talribex.timerz

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.core.AddResult
import com.talribex.timerz.core.Plan
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.data.TimerStore
import kotlinx.coroutines.flow.MutableStateFlow

/** The app under test. */
val app: Context get() = ApplicationProvider.getApplicationContext()

/**
 * Robolectric keeps statics between tests: forget TimerStore's state as a new process would, then
 * load it again from the preferences, which stay.
 */
@Suppress("UNCHECKED_CAST")
fun restartProcess() {
    TimerStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
    (TimerStore::class.java.getDeclaredField("_timers").apply { isAccessible = true }.get(null) as MutableStateFlow<List<Timer>>)
        .value = emptyList()
    TimerStore.init(app)
}

/** Starts a timer through Alarms as Play does: its meeting [meetingIn] ms ahead, its alert [alertIn] ms ahead. */
fun startTimer(meetingIn: Long, alertIn: Long = meetingIn - 180_000): Timer {
    val now = System.currentTimeMillis()
    return (Alarms.start(app, Plan(now + meetingIn, 3, now + alertIn, now + alertIn, false, false)) as AddResult.Added).timer
}

/** Matches a countdown text shown at some moment since [since]: the screen's clock ticks once a second. */
fun countdownSince(alertAt: Long, since: Long) = SemanticsMatcher("countdown to $alertAt") { node ->
    val shown = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    (since..System.currentTimeMillis() + 1_000 step 500).any { Schedule.formatRemaining(alertAt - it) in shown }
}

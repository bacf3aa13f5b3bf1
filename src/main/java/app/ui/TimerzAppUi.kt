package app.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import app.ui.components.BackHandler
import app.ui.components.SlotDots
import app.ui.components.rememberNow
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.data.TimerStore

/** Root of the app: switches between the pick, list and run screens. */
@Composable
fun TimerzApp() {
    val ctx = LocalContext.current
    val timers by TimerStore.timers.collectAsStateWithLifecycle()
    val now = rememberNow()
    // Opens on the pick screen when nothing is stored yet, otherwise on the list.
    var screen by remember { mutableStateOf<Screen>(if (TimerStore.get().isEmpty()) Idle else NoSelection) }
    var pick by remember { mutableStateOf(initialPick(System.currentTimeMillis())) }
    var selOffset by remember { mutableStateOf<PickState?>(null) }
    var customOffset by remember { mutableIntStateOf(TimerStore.customOffset) }
    // Flags: notifications blocked, no full-screen intents, no exact alarms.
    val perms = remember { mutableStateOf(Triple(false, false, false)) }
    // Re-reads the grants on every resume, since they can be changed in system settings while the
    // app is in the background.
    LifecycleResumeEffect(null) {
        updatePermissionState(ctx, perms)
        onPauseOrDispose { }
    }
    // Refreshes the flags once the notification dialog returns, whether or not the permission was
    // granted.
    val askNotify = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        updatePermissionState(ctx, perms)
    }
    val prefs = remember { ctx.getSharedPreferences("timerz", Context.MODE_PRIVATE) }
    val banner: @Composable () -> Unit = {
        PermissionFixBanner(ctx, prefs, askNotify, perms)
    }
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateAsState()

    // Re-run whenever the set of ringing timers changes or the app comes to the front.
    val ringing = timers.filter { it.state == TimerState.RINGING }.map { it.id }.toSet()
    // Ringing ids already handled. It is updated even while the app is not resumed. So a timer
    // that started ringing in the background keeps its notification after the app comes back.
    var seenRinging by remember { mutableStateOf(emptySet<Int>()) }
    // Ringing ids AlertLaunchEffect has seen; it opens the alert screen only for new ones.
    val alerted = remember { mutableStateOf(emptySet<Long>()) }
    // The recomposer sleeps while the app is in the background, so whatever rings when the app
    // comes back rang while it was away: it is marked seen before the effect below can take it
    // for a new ring.
    LifecycleResumeEffect(null) {
        seenRinging = TimerStore.get().filter { it.state == TimerState.RINGING }.map { it.id }.toSet()
        alerted.value = seenRinging.map { it.toLong() }.toSet()
        onPauseOrDispose { }
    }
    LaunchedEffect(ringing, lifecycleState.value) {
        // Only timers that started ringing since the last run. A timer that keeps ringing is not
        // cancelled again.
        val fresh = ringing - seenRinging
        seenRinging = ringing
        if (fresh.isNotEmpty() && lifecycleState.value.isAtLeast(Lifecycle.State.RESUMED)) {
            val nm = ctx.getSystemService(NotificationManager::class.java)!!
            // The notification id is the timer id. The alert is dropped because the app is already
            // in front.
            fresh.forEach { nm.cancel(it) }
        }
        AlertLaunchEffect(ringing.map { it.toLong() }.toSet(), ctx, lifecycleState, alerted)
    }

    // With no timers left, fall back to a fresh pick screen; once the running screen's timer is
    // gone and others remain, to the list.
    LaunchedEffect(timers, screen) {
        // Checking `screen != Idle` makes this reset run once, rather than each time the timers
        // change.
        if (timers.isEmpty() && screen != Idle) {
            pick = initialPick(System.currentTimeMillis())
            screen = Idle
        } else if (screen.let { s -> s is RunningState && timers.none { it.id == s.id } }) {
            screen = NoSelection
        }
    }

    // On the list, or with no timers to list, back is left to the system.
    BackHandler(screen != NoSelection && timers.isNotEmpty()) { screen = NoSelection }

    val topBar: @Composable () -> Unit = {
        TimerzMenu(
            needsNotificationPermission(ctx),
            { askNotify.launch(Manifest.permission.POST_NOTIFICATIONS) },
            { selOffset = pick },
            { screen = Idle },
        )
    }

    // A `RunningState` id with no matching timer renders nothing until the effect above moves on to
    // the list or the pick screen.
    when (val s = screen) {
        Idle -> PickScreen(
            now,
            pick,
            Schedule.isFull(timers),
            customOffset,
            banner,
            { chosen ->
                startTimer(ctx, prefs, chosen, askNotify)
                screen = NoSelection
            },
            { p -> selOffset = p },
            topBar,
        )
        NoSelection -> ListScreen(
            now,
            timers,
            banner,
            { timer -> screen = RunningState(timer.id) },
            { timer -> Alarms.cancel(ctx, timer.id) },
            {
                // The pick is rebuilt from the current time, so a new timer never reuses an
                // earlier pick.
                pick = initialPick(System.currentTimeMillis())
                screen = Idle
            },
            topBar,
        )
        is RunningState -> timers.firstOrNull { it.id == s.id }
            ?.let { timer ->
                RunningScreen(now, timer, { Alarms.cancel(ctx, timer.id) }) {
                    SlotDots(timers.size)
                    topBar()
                }
            }
    }

    // Custom-interval stepper, seeded with the saved custom offset when there is one.
    selOffset?.let { p ->
        CustomOffsetDialog(
            if (customOffset > 0) customOffset else p.offset,
            { selOffset = null },
            { minutes ->
                customOffset = minutes
                TimerStore.customOffset = minutes
                // The pick is kept so the stepper's result applies to the offset that opened it.
                pick = p
                selOffset = null
            },
        )
    }
}

/** True when this process still needs the Android 13+ runtime grant to post notifications. */
fun needsNotificationPermission(ctx: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ctx.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

/**
 * Starts the picked timer. The first start also asks for the notification grant, once, as the
 * banner does; later taps on the banner open the notification settings.
 */
fun startTimer(
    ctx: Context,
    prefs: SharedPreferences,
    pick: PickState,
    askNotify: ManagedActivityResultLauncher<String, Boolean>,
) {
    Alarms.start(ctx, pick.toPlan(System.currentTimeMillis()))
    if (needsNotificationPermission(ctx) && !prefs.getBoolean("askedNotify", false)) {
        prefs.edit().putBoolean("askedNotify", true).apply()
        askNotify.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}

/**
 * Flags follow the order on `perms`: notifications blocked, no full-screen intents, no exact
 * alarms. `true` means missing.
 */
fun updatePermissionState(ctx: Context, state: MutableState<Triple<Boolean, Boolean, Boolean>>) {
    // A null channel is not counted as switched off.
    val ch = ctx.getSystemService(NotificationManager::class.java)!!
        .getNotificationChannel("timerz_alarm_v1")
    // The user may have switched the alarm channel off entirely.
    val channelOff = ch != null && ch.importance == NotificationManager.IMPORTANCE_NONE
    state.value = Triple(
        !Alarms.canNotify(ctx) || channelOff,
        !Alarms.canFullScreen(ctx),
        !Alarms.canExact(ctx),
    )
}

/** MainActivity's content: the app's theme around [TimerzApp]. */
@Composable
fun MainContent() = MaterialTheme(colorScheme()) { TimerzApp() }

/*
 * Draws the Compose screens for timers whose alert fires a chosen number of minutes before a
 * target time. PickScreen edits a PickState and previews the resulting Plan, then hands the state
 * back through onStart or onCustom. ListScreen and RunningScreen render existing Timer objects
 * against a caller-supplied now, and AlertScreen shows a ringing one. All time math and formatting
 * goes through Schedule and ZoneId.systemDefault(), so every screen shows the same clock and
 * countdown for the same now. The extension functions at the end convert between PickState's
 * 12-hour fields and the 24-hour values Schedule expects.
 */
package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.components.BallButton
import app.ui.components.CalcStrip
import app.ui.components.Ico
import app.ui.components.LockButton
import app.ui.components.OffsetChip
import app.ui.components.Ring
import app.ui.components.TopBar
import app.ui.components.Wheel
import com.talribex.timerz.core.Plan
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import java.time.ZoneId

/**
 * Wheel labels "1" to "12", so the hour-wheel index is hour12 - 1. For example, 12 sits at index
 * 11.
 */
val hours = (1..12).map { it.toString() }

/**
 * Twelve labels from "00" to "55" in steps of five, so index i stands for minute i * 5. For
 * example, index 7 is "35".
 */
val minutes = (0..55 step 5).map { "%02d".format(it) }

@Composable
fun AlertScreen(
    now: Long,
    timer: Timer,
    queued: Int,
    onSnooze: () -> Unit,
    onDone: () -> Unit,
) {
    // The zone is read on every composition, so a change to the device time zone shows up at the
    // next recomposition.
    val zone = ZoneId.systemDefault()
    // phase runs linearly from 0 to 1 every 1600 ms and then jumps back to 0, which makes the halo
    // below restart each cycle instead of reversing.
    val infinite = rememberInfiniteTransition()
    val phase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background)
            .drawBehind {
                // A faint accent wash fades to transparent down the screen, drawn behind all
                // content.
                drawRect(Brush.verticalGradient(listOf(Accent.copy(alpha = 0.12f), Color.Transparent)))
            },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(80.dp))
            // Pulsing halo behind the bell, driven by the infinite animation.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .drawBehind {
                        // As phase grows, the halo fades from alpha 0.3 to 0 and widens from 80%
                        // to 100% of half the 200dp box. At phase 0.5 it has alpha 0.15 and a
                        // radius of 90dp.
                        drawCircle(
                            color = Accent.copy(alpha = 0.3f * (1f - phase)),
                            radius = size.minDimension / 2f * (0.8f + 0.2f * phase),
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(8.dp, Accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Ico(Icons.bell, 100.dp, Accent)
                }
            }
            Spacer(Modifier.height(56.dp))
            // The large number is the minutes left until meetingAt, recomputed whenever the caller
            // passes a new now.
            Text(
                Schedule.minutesLeft(timer.meetingAt, now).toString(),
                color = Color.White,
                fontSize = 104.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 104.sp,
            )
            Text("min", color = MutedText, fontSize = 24.sp)
            Spacer(Modifier.height(20.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Ico(Icons.calendar, 28.dp, ClockText)
                Spacer(Modifier.width(8.dp))
                Text(
                    Schedule.clock(timer.meetingAt, zone),
                    color = ClockText,
                    fontSize = 26.sp,
                )
            }
            // One dot per queued alert, shown only when more than one is waiting. The first dot is
            // accented and the rest use DotOff. For example, queued = 3 draws one lit dot and two
            // dim ones.
            if (queued > 1) {
                Spacer(Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (index in 0 until queued) {
                        Box(
                            Modifier
                                .size(9.dp)
                                .clip(CircleShape)
                                .background(if (index == 0) Accent else DotOff),
                        )
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 42.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The glow is drawn before the clip in the modifier chain, so it is not cut to the
            // pill shape. The click area covers the whole clipped pill.
            Row(
                modifier = Modifier
                    .padding(horizontal = 36.dp)
                    .fillMaxWidth()
                    .height(118.dp)
                    .drawBehind(GradientCircleDraw(Highlight.copy(alpha = 0.3f), 24.dp))
                    .clip(RoundedCornerShape(59.dp))
                    .background(Highlight)
                    .clickable(onClick = onSnooze),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "+1",
                    color = Color.White,
                    fontSize = 50.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(14.dp))
                Ico(Icons.stopwatch, 58.dp, Color.White)
            }
            Spacer(Modifier.height(18.dp))
            // The round check button under the snooze pill reports the alert as finished through
            // onDone.
            Box(
                modifier = Modifier
                    .size(74.dp)
                    .clip(CircleShape)
                    .background(CardBg)
                    .clickable(onClick = onDone),
                contentAlignment = Alignment.Center,
            ) {
                Ico(Icons.check, 38.dp, IconTint)
            }
        }
    }
}

@Composable
fun CustomOffsetDialog(
    current: Int,
    onDismiss: () -> Unit,
    onPick: (Int) -> Unit,
) {
    // The offset is clamped when the dialog opens and again after every step, so the shown value
    // and the value passed to onPick always stay within Schedule's allowed range.
    val offset = remember { mutableIntStateOf(Schedule.clampOffset(current)) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(CardBg)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The value is shown with a typographic minus because it counts minutes before the
            // target time.
            Text("\u2212${offset.intValue}", color = Color.White, fontSize = 40.sp)
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Round button that moves the offset by delta minutes.
                @Composable
                fun Step(delta: Int) {
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(CircleShape)
                            .background(ButtonBg)
                            .clickable { offset.intValue = Schedule.clampOffset(offset.intValue + delta) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label sign comes from delta: Step(-5) shows a minus and 5, and
                        // Step(5) shows "+5".
                        Text(
                            if (delta > 0) "+$delta" else "\u2212${-delta}",
                            color = IconTint,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                // Four steps give coarse and fine moves in both directions. If a step would cross
                // the limit, clampOffset holds the value at the bound.
                Step(-5)
                Step(-1)
                Step(1)
                Step(5)
            }
            Spacer(Modifier.height(16.dp))
            // Only the check icon confirms the dialog. Dismissing the dialog calls onDismiss, and
            // onPick is not called.
            Ico(
                Icons.check,
                38.dp,
                IconTint,
                Modifier.clickable { onPick(offset.intValue) },
            )
        }
    }
}

@Composable
fun RunningScreen(
    now: Long,
    timer: Timer,
    onCancel: () -> Unit,
    end: @Composable RowScope.() -> Unit,
) {
    // When the timer is ringing, the ring is drawn full and a bell replaces the countdown.
    val ringing = timer.state == TimerState.RINGING
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TopBar(end = end)
            Spacer(Modifier.height(16.dp))
            // The alert time had already passed at the start, so the alert was moved to that moment.
            val immediate = timer.snoozes == 0 && timer.alertAt > timer.meetingAt - timer.offsetMin * 60000L
            CalcStrip(
                now,
                timer.meetingAt,
                timer.offsetMin,
                timer.alertAt,
                immediate,
                Schedule.isTomorrow(timer.meetingAt, now, ZoneId.systemDefault()),
            )
            Spacer(Modifier.height(34.dp))
            // Outside of ringing, Schedule supplies the fill fraction from the timer and now, and
            // the centre text counts down alertAt - now.
            Ring(
                250.dp,
                14.dp,
                Highlight,
                CardBg,
                if (ringing) 1f else Schedule.runningRingFraction(timer, now),
            ) {
                if (ringing) {
                    Ico(Icons.bell, 90.dp, Accent)
                } else {
                    Text(
                        Schedule.formatRemaining(timer.alertAt - now),
                        color = Color.White,
                        fontSize = 54.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.height(26.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier
                        .size(12.dp)
                        .drawBehind(GradientCircleDraw(Accent.copy(alpha = 0.7f), 6.dp))
                        .clip(CircleShape)
                        .background(Accent),
                )
                Spacer(Modifier.width(8.dp))
                // The status text follows a fixed priority: ringing beats snoozed, and snoozed
                // beats plain running.
                Text(
                    if (ringing) "Ringing" else if (timer.snoozes > 0) "Snoozed" else "Timer running",
                    color = MutedText,
                    fontSize = 20.sp,
                )
            }
        }
        // The close button stays pinned above the navigation bar, independent of the column's
        // height, and calls onCancel.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 50.dp)
                .size(80.dp)
                .clip(CircleShape)
                .background(CardBg)
                .clickable(onClick = onCancel),
            contentAlignment = Alignment.Center,
        ) {
            Ico(Icons.close, 34.dp, IconTint)
        }
    }
}

@Composable
fun PickScreen(
    now: Long,
    initial: PickState,
    full: Boolean,
    customOffsetMin: Int,
    banner: @Composable () -> Unit,
    onStart: (PickState) -> Unit,
    onCustom: (PickState) -> Unit,
    menu: @Composable () -> Unit,
) {
    // The picker keeps its own editable copy. It resets only when a different initial is passed
    // in, and edits leave the screen only through onStart or onCustom.
    var state by remember(initial) { mutableStateOf(initial) }
    // The plan is rebuilt on every recomposition from the current picks and now, so the preview
    // strip follows both user edits and the ticking clock.
    val plan = state.toPlan(now)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
    ) {
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(300.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Primary.copy(alpha = 0.21960784f)))),
        )
        Column(modifier = Modifier.fillMaxSize()) {
            TopBar { menu() }
            banner()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                // This card is drawn before the Row, so the wheels sit on top of it.
                // matchParentSize takes the Row's size without changing how the Box measures. The
                // 74dp vertical insets keep the card behind the middle band only.
                Box(
                    Modifier
                        .matchParentSize()
                        .padding(start = 24.dp, top = 74.dp, end = 20.dp, bottom = 74.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(CardBg),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The wheel index and the stored value differ by one. Picking index 4 stores
                    // hour12 = 5.
                    Wheel(
                        hours,
                        state.hour12 - 1,
                        { state = state.copy(hour12 = it + 1) },
                        color = DimText.copy(alpha = 0.75f),
                    )
                    Text(
                        ":",
                        Modifier
                            .padding(horizontal = 6.dp)
                            .offset(y = (-6).dp),
                        color = Color.White,
                        fontSize = 80.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // The index is minute / 5 and the write-back is index * 5. Minute 37 selects
                    // index 7 ("35"), and a selection always stores a multiple of five.
                    Wheel(
                        minutes,
                        state.minute / 5,
                        { state = state.copy(minute = it * 5) },
                        fontSize = 54.sp,
                        color = DimText,
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Two toggles write pm directly. The selected one is filled with Primary
                        // and shows white text.
                        for ((pm, label) in listOf(false to "AM", true to "PM")) {
                            val selected = state.pm == pm
                            Box(
                                modifier = Modifier
                                    .size(60.dp, 46.dp)
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(if (selected) Primary else CardBg)
                                    .clickable { state = state.copy(pm = pm) },
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    label,
                                    color = if (selected) Color.White else DimText,
                                    fontSize = 19.sp,
                                )
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 22.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Ico(Icons.bell, 26.dp, MutedText)
                val presets = Schedule.PRESET_OFFSETS
                // One extra chip for an offset that is not among the presets.
                val extra: Int? = if (!presets.contains(state.offset)) {
                    state.offset
                } else if (customOffsetMin <= 0 || presets.contains(customOffsetMin)) {
                    null
                } else {
                    customOffsetMin
                }
                // listOfNotNull drops the null case, so the chip list is either the presets alone
                // or the presets plus one.
                val offsets = presets + listOfNotNull(extra)
                for (minutes in offsets) {
                    // A tap selects that offset in the local state. The second callback passes the
                    // whole current state to onCustom, which lets the caller open a custom editor
                    // without losing the picked time.
                    OffsetChip(
                        minutes,
                        state.offset == minutes,
                        { state = state.copy(offset = minutes) },
                        { onCustom(state) },
                    )
                }
                // The "min" suffix appears only when exactly four chips are shown, so adding the
                // extra chip can show or hide it depending on the preset count.
                if (offsets.size == 4) {
                    Text("min", color = DimText, fontSize = 16.sp)
                }
            }
            Spacer(Modifier.height(16.dp))
            // The strip previews the plan's meeting time, offset, alert time, immediate flag and
            // tomorrow flag before anything is started.
            CalcStrip(
                now,
                plan.meetingAt,
                plan.offsetMin,
                plan.alertAt,
                plan.immediate,
                plan.tomorrow,
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 44.dp),
        ) {
            // When full, a lock replaces the start button, so onStart cannot be reached from this
            // screen.
            if (full) {
                LockButton(150.dp)
            } else {
                BallButton(
                    size = 190.dp,
                    icon = Icons.play,
                    iconSize = 100.dp,
                    onClick = { onStart(state) },
                )
            }
        }
    }
}

@Composable
fun ListScreen(
    now: Long,
    timers: List<Timer>,
    banner: @Composable () -> Unit,
    onOpen: (Timer) -> Unit,
    onCancel: (Timer) -> Unit,
    onAdd: () -> Unit,
    menu: @Composable () -> Unit,
) {
    // The same fullness check drives both the lock button and its smaller bottom padding below.
    val full = Schedule.isFull(timers)
    // At six or more timers the list switches to compact cards with tighter padding and spacing.
    val compact = timers.size >= 6
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Background),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The menu is offered only when there is at least one timer.
            TopBar { if (timers.isNotEmpty()) menu() }
            banner()
            // The 200dp bottom content padding lets the last cards scroll clear of the button
            // overlaid at the bottom of the screen.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = if (compact) 10.dp else 14.dp,
                    end = 12.dp,
                    bottom = 200.dp,
                ),
                verticalArrangement = Arrangement.spacedBy(if (compact) 7.dp else 9.dp),
            ) {
                // Each card is a swipe-to-dismiss item: a swipe to either side stops its timer.
                val item = TimerListItem(timers, onCancel, now, timers, compact) { timer: Timer ->
                    if (timer.state == TimerState.RINGING) onCancel(timer) else onOpen(timer)
                }
                // Items are keyed by timer id, so per-item state stays with its timer when the
                // list changes order or length. Tapping a ringing card cancels it rather than
                // opening it.
                items(timers.size, key = { timers[it].id }) { index -> item(this, index, currentComposer, 0) }
            }
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = if (full) 26.dp else 40.dp),
        ) {
            if (full) {
                LockButton(104.dp)
            } else {
                BallButton(
                    size = 130.dp,
                    icon = Icons.plus,
                    iconSize = 70.dp,
                    onClick = onAdd,
                )
            }
        }
    }
}

@Composable
fun PermissionBanner(
    notifications: Boolean,
    fullScreen: Boolean,
    exact: Boolean,
    onFix: () -> Unit,
) {
    // Nothing is drawn unless at least one of the three flags is set.
    if (!notifications && !fullScreen && !exact) return
    // The whole row is clickable and calls onFix. The "Allow" box is only a visual cue with no
    // handler of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(BannerBg)
            .border(1.dp, Highlight, RoundedCornerShape(18.dp))
            .clickable(onClick = onFix)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each set flag adds one icon in a fixed order: bell-off, then fullscreen, then clock.
        if (notifications) {
            Ico(Icons.bellOff, 26.dp, MutedText)
            Spacer(Modifier.width(10.dp))
        }
        if (fullScreen) {
            Ico(Icons.fullscreen, 26.dp, MutedText)
            Spacer(Modifier.width(10.dp))
        }
        if (exact) {
            Ico(Icons.clock, 26.dp, MutedText)
            Spacer(Modifier.width(10.dp))
        }
        // The weighted spacer pushes the "Allow" pill to the end of the row whatever number of
        // icons precede it.
        Spacer(Modifier.weight(1f))
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Primary)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Text(
                "Allow",
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

@Composable
fun TimerCard(
    now: Long,
    t: Timer,
    highlighted: Boolean,
    compact: Boolean,
    onClick: () -> Unit,
) {
    val zone = ZoneId.systemDefault()
    val ringing = t.state == TimerState.RINGING
    val shape = RoundedCornerShape(22.dp)
    // A ringing card is highlighted even if the caller did not ask for it. The highlight switches
    // the background, border and ring color together.
    val active = highlighted || ringing
    val ringColor = if (active) Accent else IconTint
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (compact) 80.dp else 90.dp)
            .clip(shape)
            .background(if (active) BannerBg else CardBg)
            .then(if (active) Modifier.border(1.5.dp, Highlight, shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(start = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Compact cards use a 50dp ring instead of 56dp. The card height drops from 90dp to 80dp
        // to match.
        val ringSize = if (compact) 50.dp else 56.dp
        // The stroke scales with the ring: 56dp × 0.10714286 is about 6dp, and 50dp gives about
        // 5.4dp. The fill comes from the remaining milliseconds, and a ringing timer is drawn
        // full.
        Ring(
            ringSize,
            ringSize * 0.10714286f,
            ringColor,
            RingTrack,
            if (ringing) 1f else Schedule.listRingFraction(t.alertAt - now),
        ) {
            // The bell is sized at half the ring, so it scales with the compact setting.
            Ico(Icons.bell, ringSize * 0.5f, ringColor)
        }
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    Schedule.clock(t.meetingAt, zone),
                    color = ClockText,
                    fontSize = if (compact) 24.sp else 27.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    Schedule.amPm(t.meetingAt, zone),
                    Modifier.padding(start = 2.dp, bottom = 2.dp),
                    color = DimText,
                    fontSize = 16.sp,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Shows the offset with a minus sign, followed by the absolute alert time.
                Text(
                    "−${t.offsetMin}",
                    color = MutedText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.width(10.dp))
                Ico(Icons.bell, 16.dp, DimText)
                Spacer(Modifier.width(4.dp))
                Text(
                    Schedule.clock(t.alertAt, zone),
                    color = DimText,
                    fontSize = 18.sp,
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            if (ringing) {
                Ico(Icons.bell, 34.dp, Accent)
            } else {
                Text(
                    Schedule.formatRemaining(t.alertAt - now),
                    color = Color.White,
                    fontSize = if (compact) 28.sp else 31.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Only the first matching case counts: ringing shows no subtitle, then snoozed, then a
            // meeting on the next day, and otherwise "to alert".
            val sub = when {
                ringing -> ""
                t.snoozes > 0 -> "snoozed"
                Schedule.isTomorrow(t.meetingAt, now, zone) -> "tomorrow"
                else -> "to alert"
            }
            if (sub.isNotEmpty()) Text(sub, color = DimText, fontSize = 14.sp)
        }
    }
}

fun initialPick(now: Long): PickState {
    val zone = ZoneId.systemDefault()
    // Schedule picks a 24-hour default, which is folded into the 12-hour picker. Hour 0 becomes 12
    // AM, 12 becomes 12 PM, and 15 becomes 3 PM.
    val (h24, m) = Schedule.defaultPick(now, zone)
    val hour = h24 % 12
    val hour12 = if (hour == 0) 12 else hour
    // The constructor order is hour12, minute, offset, pm, so 3 here is the starting offset.
    return PickState(hour12, m, 3, h24 >= 12)
}

fun PickState.toPlan(now: Long): Plan {
    val zone = ZoneId.systemDefault()
    // to24h converts the picker's hour and AM/PM back into a 24-hour hour before Schedule builds
    // the plan.
    return Schedule.plan(now, zone, Schedule.to24h(hour12, pm), minute, offset)
}

/** Kotlin's copy for the Java [PickState]: the named fields change, the others are kept. */
fun PickState.copy(hour12: Int = this.hour12, minute: Int = this.minute, pm: Boolean = this.pm, offset: Int = this.offset) =
    PickState(hour12, minute, offset, pm)

/*
 * Collects small Compose UI pieces for the timer screens and standalone helpers for coroutine
 * contexts, accessibility collection info, text constraints, comparison and platform version
 * checks. The composables (buttons, chips, ring, dot row, top bar, calculation strip and a looping
 * selection wheel) each draw from Colors and Icons and report user input only through the lambdas
 * passed in. The helpers hold no shared state; each one works only on its arguments. The two
 * accessibility helpers call isHorizontallyStacked to decide whether a selectable group is one row
 * or one column. requestBringIntoView walks the modifier and layout trees upward to find the
 * nearest bring-into-view responder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.components

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.Colors
import app.ui.Icons
import com.talribex.timerz.core.Schedule
import java.time.ZoneId
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

/**
 * Treats element as a context holding only itself, so the fold applies operation exactly once, to
 * initial and element.
 */
fun <R> foldElement(element: CoroutineContext.Element, initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, element)

/**
 * Single-element lookup: a match needs key equality, and any other key gives null.
 */
fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    if (element.key == key) {
        return element
    }
    return null
}

/**
 * contentType must be an AndroidContentType; any other implementation makes the cast throw
 * ClassCastException.
 */
fun contentHintsOf(contentType: ContentType): Array<String> =
    (contentType as AndroidContentType).androidAutofillHints.toTypedArray()

/**
 * On API 34 and later the typed overload filters by class. Earlier releases read the value
 * untyped, and isInstance turns a value of the wrong type, or a missing one, into null.
 */
fun <T> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): Any? {
    if (Build.VERSION.SDK_INT >= 34) {
        return bundle.getParcelable(key, clazz)
    }
    val parcelable = bundle.getParcelable<Parcelable>(key)
    if (clazz.isInstance(parcelable)) {
        return parcelable
    }
    return null
}

/**
 * Reads the coordinates straight from the platform DragEvent, so they are in that event's
 * coordinate space.
 */
fun dragPosition(event: DragAndDropEvent): Offset {
    val dragEvent = event.toAndroidDragEvent()
    return Offset(dragEvent.x, dragEvent.y)
}

/**
 * The returned iterator is lazy: block runs only up to its next yield each time hasNext or next
 * needs a value.
 */
fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

/**
 * Removing the element's own key leaves the empty context; any other key leaves the element
 * unchanged.
 */
fun minusElementKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * Folding starts from element and adds each entry of context in turn, so an entry of context with
 * the same key as element replaces it.
 */
fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    if (context === EmptyCoroutineContext) {
        return element
    }
    return context.fold<CoroutineContext>(element) { acc, item -> acc + item }
}

fun offsetPlusIntOffset(offset: Offset, intOffset: IntOffset): Offset =
    Offset(offset.x + intOffset.x, offset.y + intOffset.y)

/**
 * produceState seeds the value with the current time and then refreshes it every 1000 ms. The loop
 * is cancelled when the caller leaves composition, and each tick recomposes readers of the
 * returned value.
 */
@Composable
fun rememberNow(): Long {
    val now by produceState(System.currentTimeMillis()) {
        while (true) {
            delay(1_000)
            value = System.currentTimeMillis()
        }
    }
    return now
}

// Math.round maps NaN to 0 instead of throwing.
fun roundToIntOffset(offset: Offset): IntOffset =
    IntOffset(Math.round(offset.x), Math.round(offset.y))

/**
 * An explicit CollectionInfo on the node wins and is copied as is. Without one, a SelectableGroup
 * is described as a single row or a single column of its children that carry a Selected property.
 * Otherwise nothing is set.
 */
fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val nodeInfo = info.unwrap()
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (collectionInfo != null) {
        nodeInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false, 0)
        )
        return
    }
    val selectableChildren = ArrayList<SemanticsNode>()
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val children = node.children
        for (i in 0 until children.size) {
            val child = children[i]
            if (child.config.contains(SemanticsProperties.Selected)) {
                selectableChildren.add(child)
            }
        }
    }
    // For example, three selectable tabs laid out side by side give 1 row by 3 columns, and three
    // stacked options give 3 rows by 1 column.
    if (selectableChildren.isNotEmpty()) {
        val horizontal = isHorizontallyStacked(selectableChildren)
        nodeInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                if (horizontal) 1 else selectableChildren.size,
                if (horizontal) selectableChildren.size else 1,
                false,
                0
            )
        )
    }
}

/**
 * Fills item info only for a node with a Selected property inside a SelectableGroup parent. Its
 * position is the number of selectable siblings placed before it.
 */
fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    if (node.config.getOrNull(SemanticsProperties.CollectionItemInfo) != null) {
        // Explicit item info cannot be converted here.
        throw ClassCastException()
    }
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) return
    val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
    // A parent that declares negative row or column counts gets no item info for its children.
    if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) return
    if (!node.config.contains(SemanticsProperties.Selected)) return
    val selectableChildren = ArrayList<SemanticsNode>()
    val children = parent.children
    var index = 0
    // Every selectable sibling is collected so the orientation matches what setCollectionInfo
    // reports for the parent. Only siblings with a lower placeOrder raise index.
    for (i in 0 until children.size) {
        val child = children[i]
        if (child.config.contains(SemanticsProperties.Selected)) {
            selectableChildren.add(child)
            if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                index++
            }
        }
    }
    // The node itself was added above, so the list always has at least one entry here. For
    // example, a vertical group where the node is second in place order gives row 1, column 0.
    if (selectableChildren.isNotEmpty()) {
        val horizontal = isHorizontallyStacked(selectableChildren)
        val rowIndex = if (horizontal) 0 else index
        val columnIndex = if (horizontal) index else 0
        val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
            rowIndex,
            1,
            columnIndex,
            1,
            false,
            node.config.getOrNull(SemanticsProperties.Selected) ?: false
        )
        info.unwrap().setCollectionItemInfo(itemInfo)
    }
}

/**
 * Below API 35 the view's system UI flags change first: SYSTEM_UI_FLAG_LAYOUT_STABLE is cleared
 * when the decor fits system windows and set when it does not.
 */
fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
    if (Build.VERSION.SDK_INT >= 35) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows)
        return
    }
    val decorView = window.decorView
    val systemUiVisibility = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (decorFitsSystemWindows) {
        systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
    } else {
        systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
    window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}

/**
 * Runs block at once on the calling thread, with coroutine as its continuation. If block suspends,
 * the marker is returned and the result arrives later through the continuation. A synchronous
 * value or thrown exception is passed to makeCompletingOnce.
 */
fun <T> startUndispatchedOrReturn(
    coroutine: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    val result: Any? = try {
        (block as (CoroutineScope, Continuation<T>) -> Any?).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val state = coroutine.makeCompletingOnce(result)
    // Children are still running, so the caller must treat the call as suspended until they
    // finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}

/**
 * Only a Failure wrapper throws; any other value, including null, passes through silently.
 */
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) {
        throw value.exception
    }
}

fun intSizeToSize(size: IntSize): Size = Size(size.width.toFloat(), size.height.toFloat())

/**
 * The callback is created once. rememberUpdatedState lets it always invoke the newest onBack, and
 * SideEffect copies enabled onto it after every successful composition.
 */
@Composable
fun BackHandler(enabled: Boolean, onBack: () -> Unit) {
    val currentOnBack by rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // Throws IllegalStateException with the message below when no dispatcher owner is provided in
    // the composition.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Registration follows the lifecycle owner, so the dispatcher skips the callback while that
    // owner is stopped. Changing either key removes the old registration before adding it again.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

/**
 * The first drawBehind runs before clip, so the glow reaches 60 px beyond the button's radius. The
 * second runs after clip and only tints the circle itself.
 */
@Composable
fun BallButton(size: Dp, icon: ImageVector, iconSize: Dp, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val glowColor = Colors.glow.copy(alpha = 0.4f)
    Box(
        modifier = modifier
            .size(size)
            .drawBehind { drawCircle(glowColor, radius = this.size.minDimension / 2f + 60) }
            .clip(CircleShape)
            .drawBehind { drawCircle(Color.White.copy(alpha = 0.08f)) }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Ico(
            icon,
            iconSize,
            Color.White,
            if (icon == Icons.play) Modifier.offset(x = 4.dp) else Modifier
        )
    }
}

/**
 * Shows start, end, minutes and result in one row, separated by operator symbols drawn by Op. All
 * times are formatted with Schedule.clock in the device's default zone.
 */
@Composable
fun CalcStrip(
    start: Long,
    end: Long,
    minutes: Int,
    result: Long,
    isNow: Boolean,
    nextDay: Boolean,
    modifier: Modifier = Modifier
) {
    val zone = ZoneId.systemDefault()
    val timeStyle = TextStyle(fontSize = 25.sp, fontWeight = FontWeight.Bold)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Colors.panel)
            .padding(horizontal = 8.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        @Composable
        fun Op(s: String) {
            Text(
                s,
                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = Colors.operator,
                fontSize = 24.sp
            )
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Ico(Icons.start, 26.dp, Colors.primary)
            Spacer(Modifier.height(4.dp))
            Text(Schedule.clock(start, zone), color = Colors.primary, style = timeStyle)
        }
        Op("\u2192")
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Ico(Icons.end, 26.dp, Colors.endTime)
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(Schedule.clock(end, zone), color = Colors.endTime, style = timeStyle)
                // nextDay adds a small "+1" marker beside the end time. The strip does not check
                // it against start or end.
                if (nextDay) {
                    Text("+1", color = Colors.endTime, fontSize = 12.sp, fontWeight = FontWeight.Black)
                }
            }
        }
        Op("\u2212")
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                minutes.toString(),
                color = Colors.minutes,
                style = timeStyle.copy(fontWeight = FontWeight.Black)
            )
            Text("min", color = Colors.minutes, fontSize = 14.sp)
        }
        Op("=")
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Colors.accent)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Ico(Icons.result, 22.dp, Color.White)
            Spacer(Modifier.width(4.dp))
            // isNow replaces the formatted result time with the word "now". The result value is
            // then ignored.
            Text(
                if (isNow) "now" else Schedule.clock(result, zone),
                color = Color.White,
                style = timeStyle.copy(fontWeight = FontWeight.Black)
            )
        }
    }
}

/**
 * Wraps exactly one autofill hint in an immutable set.
 */
fun contentTypeOf(value: String): AndroidContentType {
    val hints = Collections.singleton(value)
    return AndroidContentType(hints)
}

/**
 * Uses the platform's font scale converter for the current scale when the factory has one, and
 * falls back to a linear converter when it returns null.
 */
fun densityOf(context: Context): Density {
    val fontScale = context.resources.configuration.fontScale
    return DensityWithConverter(
        context.resources.displayMetrics.density,
        fontScale,
        FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
    )
}

/**
 * One pixel per dp and per sp, so unit conversions through this density leave values unchanged.
 */
fun unitDensity(): Density = Density(1.0f, 1.0f)

@Composable
@JvmName("Ico")
fun Ico(v: ImageVector, size: Dp, tint: Color, modifier: Modifier = Modifier) {
    // The vector's name doubles as the accessibility description.
    Icon(v, contentDescription = v.name, modifier = modifier.size(size), tint = tint)
}

@Composable
@JvmName("LockButton")
fun LockButton(size: Dp, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(Colors.surface)
            .border(2.dp, Colors.lockBorder, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Ico(Icons.lock, 30.dp, Colors.primary)
            // The label is fixed text and does not reflect any count.
            Text("6/6", color = Colors.minutes, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
    }
}

@Composable
fun OffsetChip(value: Int, selected: Boolean, onClick: () -> Unit, onLong: () -> Unit) {
    Box(
        modifier = Modifier
            .size(58.dp, 50.dp)
            .clip(RoundedCornerShape(25.dp))
            .background(if (selected) Colors.accent else Colors.surface)
            .border(1.dp, if (selected) Colors.accent else Colors.chipBorder, RoundedCornerShape(25.dp))
            .combinedClickable(onLongClick = onLong, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            value.toString(),
            color = if (selected) Color.White else Colors.chipText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
@JvmName("Ring")
fun Ring(
    size: Dp,
    stroke: Dp,
    color: Color,
    trackColor: Color,
    progress: Float,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The canvas draws first and content is placed on top of it, centred in the same square.
    Box(modifier.size(size), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val strokeWidth = stroke.toPx()
            drawArc(trackColor, 0f, 360f, false, style = Stroke(strokeWidth))
            // The arc starts at the top (-90°) and sweeps clockwise by 360 × progress. For
            // example, progress 0.25 sweeps 90° to the three o'clock point, and progress 1 closes
            // the circle.
            drawArc(color, -90f, 360f * progress, false, style = Stroke(strokeWidth, cap = StrokeCap.Round))
        }
        content()
    }
}

@Composable
fun SlotDots(count: Int) {
    val full = count >= 6
    Row(verticalAlignment = Alignment.CenterVertically) {
        for (i in 0 until 6) {
            val color = if (full) Colors.full else if (i < count) Color.White else Colors.emptyDot
            Box(
                Modifier
                    .padding(horizontal = 3.dp, vertical = 2.dp)
                    .size(11.dp)
                    .then(
                        if (full) {
                            // Placed before clip, so the glow circle, with a radius equal to the
                            // dot's full width, spreads past the dot.
                            Modifier.drawBehind {
                                drawCircle(Colors.full.copy(alpha = 0.4f), radius = size.minDimension)
                            }
                        } else {
                            Modifier
                        }
                    )
                    .clip(CircleShape)
                    .background(color)
            )
        }
        Spacer(Modifier.width(8.dp))
        Text("$count/6", color = Colors.muted, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The accent background is applied before statusBarsPadding, so the colour also fills the area
 * behind the status bar.
 */
@Composable
fun TopBar(end: @Composable RowScope.() -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Colors.accent)
            .statusBarsPadding()
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 10.dp, end = 12.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Ico(Icons.logo, 28.dp, Color.White)
            Spacer(Modifier.width(10.dp))
            Text("Timerz", color = Color.White, fontSize = 23.sp, fontWeight = FontWeight.Black)
            // The weighted spacer takes the remaining width and pushes the caller's end content to
            // the right edge.
            Spacer(Modifier.weight(1f))
            end()
        }
    }
}

fun offsetOf(x: Float, y: Float): Offset = Offset(x, y)

/**
 * Fakes an endless loop with a list of size × 1000 items that repeat values. The viewport is three
 * items high, and the value in the middle row is the selection. values must not be empty, because
 * both the item text and onSelect take an index modulo size.
 */
@Composable
@JvmName("Wheel")
fun Wheel(
    values: List<Any>,
    selected: Int,
    onSelect: (Int) -> Unit,
    width: Dp = 96.dp,
    fontSize: TextUnit = 48.sp,
    color: Color,
    modifier: Modifier = Modifier
) {
    val size = values.size
    val itemHeight = 76.dp
    // Start far into the repeated list so it can scroll both ways.
    val initialIndex = remember { size * 500 + selected - 1 }
    val listState = rememberLazyListState(initialIndex)
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    // The middle row is normally first visible + 1. When the first item has scrolled more than
    // half its height out of view, the middle row is first visible + 2. derivedStateOf limits
    // recomposition to changes of that index.
    val centerIndex = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex +
                if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 2 else 1
        }
    }
    // Fires on first composition and on every change of the centre index, including while the list
    // is still moving.
    LaunchedEffect(centerIndex.value) {
        onSelect(centerIndex.value % size)
    }
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState, SnapPosition.Center) }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val density = LocalDensity.current
    // Flings decay along a spline and then spring to the nearest item centre, so the list comes to
    // rest with one item centred.
    val flingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        snapFlingBehavior(snapLayoutInfoProvider, decayAnimationSpec, spring(stiffness = 400f))
    }
    LazyColumn(
        modifier = modifier.width(width).height(itemHeight * 3),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = flingBehavior
    ) {
        items(size * 1000) { index ->
            Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                Text(
                    values[index % size].toString(),
                    color = if (index == centerIndex.value) color else color.copy(alpha = 0.35f),
                    fontSize = fontSize
                )
            }
        }
    }
}

/**
 * Adding an exception to itself is skipped, because Throwable.addSuppressed rejects it. An unknown
 * SDK version or one of 19 or higher uses the direct call. Otherwise a reflected method is used,
 * and nothing happens if reflection found none.
 */
fun addSuppressedCompat(exception: Throwable, suppressed: Throwable) {
    if (exception !== suppressed) {
        val sdkVersion: Int? = kotlin.internal.jdk7.JDK7PlatformImplementations.ReflectSdkVersion.sdkVersion
        if (sdkVersion == null || sdkVersion >= 19) {
            exception.addSuppressed(suppressed)
            return
        }
        val addSuppressed = kotlin.internal.PlatformImplementations.ReflectThrowable.addSuppressed
        addSuppressed?.invoke(exception, suppressed)
    }
}

/**
 * transform takes priority. A null element is appended through the CharSequence overload, which
 * writes "null". Other non-text values go through toString.
 */
fun <T> appendElement(builder: StringBuilder, element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> builder.append(transform(element))
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

fun beginTraceSection(name: String) {
    // Trace.beginSection rejects names longer than 127 characters, so longer names are cut to
    // their first 127.
    Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
}

/**
 * Finds the nearest bring-into-view responder above node and asks it to reveal node's bounds. It
 * returns silently when node is detached or when no responder exists.
 */
suspend fun requestBringIntoView(node: DelegatableNode, boundsProvider: (() -> Rect?)?) {
    val attached = node.node.isAttached
    if (!attached) return
    if (!attached) {
        throw IllegalStateException("visitAncestors called on an unattached node")
    }
    // Node kind bit of bring-into-view responders.
    val kind = 0x80000
    var ancestor: Modifier.Node? = node.node.parent
    var layoutNode: LayoutNode? = node.requireLayoutNode()
    var responder: BringIntoViewModifierNode? = null
    // Layout nodes whose chains hold no node of this kind, according to the aggregate child kind
    // set, are skipped whole. The search then moves to the parent and resumes from its chain's
    // tail.
    search@ while (layoutNode != null) {
        if (layoutNode.nodes.head.aggregateChildKindSet and kind != 0) {
            while (ancestor != null) {
                if (ancestor.kindSet and kind != 0) {
                    var current: Modifier.Node? = ancestor
                    var stack: MutableVector<Modifier.Node>? = null
                    while (current != null) {
                        if (current is BringIntoViewModifierNode) {
                            responder = current
                            break@search
                        }
                        // When a delegating node has one matching delegate, the search descends
                        // into it directly. When it has several, they are pushed onto the stack
                        // and searched later.
                        if (current.kindSet and kind != 0 && current is DelegatingNode) {
                            var count = 0
                            var delegate = current.delegate
                            while (delegate != null) {
                                if (delegate.kindSet and kind != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls(16), 0)
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parent
        ancestor = layoutNode?.nodes?.tail
    }
    // The first responder found wins.
    val target = responder ?: return
    val coordinates = node.requireLayoutCoordinates()
    target.bringIntoView(coordinates) {
        // Without a bounds provider, or when it returns null, the whole node, from its origin to
        // its size, is requested. Detached coordinates give null bounds.
        boundsProvider?.invoke() ?: coordinates.takeIf { it.isAttached }?.size?.toSize()?.toRect()
    }
}

/**
 * Sums the absolute horizontal and vertical distances between centres of consecutive nodes, in
 * list order, and reports horizontal when the horizontal total is larger. Fewer than two nodes
 * count as horizontal.
 */
fun isHorizontallyStacked(nodes: ArrayList<SemanticsNode>): Boolean {
    if (nodes.size >= 2) {
        val deltas: List<Offset>
        if (nodes.size <= 1) {
            deltas = emptyList()
        } else {
            val result = ArrayList<Offset>()
            var previous = nodes[0]
            val lastIndex = nodes.lastIndex
            var i = 0
            while (i < lastIndex) {
                i++
                val current = nodes[i]
                val previousCenter = previous.boundsInRoot.center
                val currentCenter = current.boundsInRoot.center
                result.add(Offset(abs(previousCenter.x - currentCenter.x), abs(previousCenter.y - currentCenter.y)))
                previous = current
            }
            deltas = result
        }
        val total: Offset
        if (deltas.size == 1) {
            total = deltas.first()
        } else {
            if (deltas.isEmpty()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
            }
            var sum = deltas.first()
            for (i in 1..deltas.lastIndex) {
                sum += deltas[i]
            }
            total = sum
        }
        // Ties count as vertical. For example, centres (50,20), (150,20) and (250,22) give deltas
        // (100,0) and (100,2), which sum to (200,2), so the nodes are horizontal.
        if (!(total.y < total.x)) {
            return false
        }
    }
    return true
}

/**
 * At least one selector is required. compareValuesBy applies the selectors in order and returns
 * the first non-zero result.
 */
fun <T> comparatorOf(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    require(selectors.size > 0)
    return Comparator { a, b -> compareValuesBy(a, b, *selectors) }
}

/**
 * Identical references, including two nulls, compare equal. Otherwise null sorts before any value,
 * and two non-null values use a's own compareTo.
 */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * TimeUnit.convert truncates toward zero and saturates at the Long limits. For example, 90 seconds
 * converts to 1 minute.
 */
fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

/**
 * toIndex equal to size is allowed, because the bound is exclusive.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

/**
 * Width is bounded by constraints.maxWidth only when text may wrap or ellipsize and the width is
 * bounded. Otherwise the text gets its full intrinsic width.
 */
fun finalConstraints(
    constraints: Constraints,
    softWrap: Boolean,
    overflow: TextOverflow,
    maxIntrinsicWidth: Float
): Constraints {
    val maxWidth = if (
        (softWrap ||
            overflow == TextOverflow.Ellipsis ||
            overflow == TextOverflow.StartEllipsis ||
            overflow == TextOverflow.MiddleEllipsis) &&
        constraints.hasBoundedWidth
    ) {
        constraints.maxWidth
    } else {
        Int.MAX_VALUE
    }
    // A fixed width, where min equals max, is used as is. Otherwise the rounded-up intrinsic width
    // is clamped. For example, min 0, max 300 and intrinsic 120.4 give 121.
    val width = if (constraints.minWidth != maxWidth) {
        ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
    } else {
        maxWidth
    }
    // Minimum width and height are reset to 0, so the text is never forced wider or taller than
    // computed here.
    return Constraints(0, width, 0, constraints.maxHeight)
}

package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.talribex.timerz.core.Timer

internal fun LazyListScope.lazyListContent(
    cardWidthDp: Float,
    columns: Int,
    startMillis: Long,
    endMillis: Long,
    state: State<*>,
    visibleTimers: List<Timer>,
) {
    // Item count scales with columns, for example 3 columns gives 3000 items. ListItemContent maps
    // each index to content.
    items(columns * 1000) { index ->
        ListItemContent(index, cardWidthDp, columns, startMillis, endMillis, state, visibleTimers)
    }
}

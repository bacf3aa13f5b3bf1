package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

internal fun LazyListScope.lazyListContent(
    itemHeight: Dp,
    itemCount: Int,
    idleColor: Color,
    idleFontSize: TextUnit,
    selectedIndex: State<Int>,
    labels: List<String>,
) {
    // Item count scales with itemCount, for example 3 labels gives 3000 items. WheelItem maps
    // each index to content.
    items(itemCount * 1000) { index ->
        WheelItem(index, itemHeight, selectedIndex, labels, itemCount, idleColor, idleFontSize)
    }
}

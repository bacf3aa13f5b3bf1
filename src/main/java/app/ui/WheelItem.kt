/*
 * Renders one row of a scrolling wheel picker inside a lazy list. Each row reads the shared
 * selected-index state, so rows recompose as the selection moves. Labels are taken by wrapping the
 * row index modulo itemCount, so the list can hold more rows than there are labels.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** One wheel row; the selected row is drawn large, the others in the idle colour and size. */
@Composable
fun LazyItemScope.WheelItem(
    item: Int,
    itemHeight: Dp,
    selectedIndex: State<Int>,
    labels: List<String>,
    itemCount: Int,
    idleColor: Color,
    idleFontSize: TextUnit,
) {
    // Selection compares the raw index, not the wrapped one, so only one copy of a repeated label
    // is highlighted: with itemCount 10, row 13 shows labels[3] but is drawn selected only when
    // selectedIndex is 13.
    val selected = item == selectedIndex.value
    // The fixed height keeps every row the same size, even when the selected row's 84 sp text is
    // larger.
    Box(Modifier.height(itemHeight).fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = labels[item % itemCount],
            color = if (selected) Color.White else idleColor,
            fontSize = if (selected) 84.sp else idleFontSize,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = if (selected) TextStyle.Default else TextStyle(lineHeight = 76.sp),
        )
    }
}

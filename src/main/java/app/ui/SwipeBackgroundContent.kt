/*
 * Draws the background behind a swipe-to-dismiss row: a rounded, colored box holding a white
 * cross, on the side that the moving row uncovers.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.Ico

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RowScope.SwipeBackgroundContent(dismissState: SwipeToDismissBoxState) {
    // EndToStart aligns the icon to CenterEnd. Settled and StartToEnd both use CenterStart. The 24
    // dp horizontal padding keeps the icon clear of the rounded edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(22.dp))
            .background(DismissBackgroundColor)
            .padding(horizontal = 24.dp, vertical = 2.dp),
        contentAlignment = if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // The icon is drawn at the same size and color for both directions.
        Ico(DismissIcon, 30.dp, Color.White)
    }
}

/** The swipe background's icon: the same cross that stops a timer on the running screen. */
internal val DismissIcon = Icons.close

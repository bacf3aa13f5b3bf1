package app.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** Draws a radial glow behind a circle, fading from [color] to transparent [offset] past its edge. */
class GradientCircleDraw(private val color: Color, private val offset: Dp) : (DrawScope) -> Unit {
    override fun invoke(
        scope: DrawScope,
    ) {
        // The gradient ends at the drawn radius, so the glow fades to nothing at the edge. With a
        // 200×300 px canvas and a 24 px offset, the radius is 100 + 24 = 124 px.
        val baseRadius = scope.size.minDimension / 2
        val maxRadius = scope.run { offset.toPx() } + baseRadius
        scope.drawCircle(
            brush = Brush.radialGradient(listOf(color, Color.Transparent), scope.center, maxRadius),
            radius = maxRadius,
            center = scope.center,
        )
    }
}

package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/** Circular progress ring drawn with Compose `Canvas`. */
class ProgressRing(
    private val strokeWidth: Dp,
    private val trackColor: Color,
    private val progress: Float,
    private val progressColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val sw = scope.run { strokeWidth.toPx() }
        // With a 200 px canvas and a 20 px stroke, the frame starts at 10 and is 180 wide. The
        // stroke's 10 px half-width then reaches 0 and 200.
        val side = scope.size.minDimension - sw
        // `topLeft` and `size` must describe the *same* frame, inset by half the
        // stroke on every edge so the stroke stays fully inside the canvas.
        val topLeft = Offset(sw / 2, sw / 2)
        val arcSize = Size(side, side)
        // Background track (full circle).
        scope.drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(width = sw),
        )
        // Progress arc from 12 o'clock, drawn only when there is progress: a
        // zero-length sweep with a round cap would still show as a dot.
        if (progress > 0f) {
            // Starts at −90° (12 o'clock) and sweeps clockwise. With progress 0.25, the sweep is
            // 90°, ending at 3 o'clock.
            scope.drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(width = sw, cap = StrokeCap.Round),
            )
        }
    }
}

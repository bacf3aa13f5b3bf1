package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/** Builds the app's 24x24 icons from SVG path data; the icon's tint colours them. */
object IconFactory {
    private const val DEFAULT_STROKE = 2f

    /** Mask bit 4 takes the default stroke width instead of [stroke]; bit 8 strokes the paths, else they are filled. */
    @JvmStatic
    fun create(name: String, paths: Array<String>, stroke: Float, mask: Int): ImageVector {
        val width = if (mask and 4 != 0) DEFAULT_STROKE else stroke
        val outlined = mask and 8 != 0
        val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        for (d in paths) {
            builder.addPath(
                addPathNodes(d),
                fill = if (outlined) null else SolidColor(Color.Black),
                stroke = if (outlined) SolidColor(Color.Black) else null,
                strokeLineWidth = width,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
            )
        }
        return builder.build()
    }
}

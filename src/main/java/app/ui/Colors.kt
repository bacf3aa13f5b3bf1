package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

// The app's one palette: dark surfaces, red accents, light text. Equal names share a value.
val Background = Color(0xFF0E0E12)
val Accent = Color(0xFFB3261E)
val Primary = Color(0xFFD93A41)
val Highlight = Color(0xFFE5484D)
val CardBg = Color(0xFF1E1E26)
val ButtonBg = Color(0xFF2C2C36)
val BannerBg = Color(0xFF2A1416)
val RingTrack = Color(0xFF33333D)
val DotOff = Color(0xFF4A4A55)
val ClockText = Color(0xFFF2F2F7)
val IconTint = Color(0xFFE6E6EE)
val MutedText = Color(0xFFB0B0BC)
val DimText = Color(0xFF8A8A96)
val MenuContainerColor = ButtonBg
val DismissBackgroundColor = Color(0xFF8E1B22)

/** The same palette under the names the components use. */
object Colors {
    val accent = Accent
    val primary = Primary
    val glow = Accent
    val surface = CardBg
    val panel = Color(0xFF17171D)
    val lockBorder = Highlight
    val chipBorder = Color(0xFF3A3A46)
    val chipText = IconTint
    val muted = MutedText
    val operator = DimText
    val emptyDot = DotOff
    val minutes = Color(0xFFFFC857)
    val endTime = Color(0xFF7CC4FF)
    val full = Color(0xFFFF8A3D)
}

/** The palette as Material3's scheme, the theme of MainActivity and AlertActivity. */
fun colorScheme(): ColorScheme = darkColorScheme(
    primary = Primary,
    onPrimary = Color.White,
    background = Background,
    onBackground = ClockText,
    surface = CardBg,
    onSurface = ClockText,
    surfaceContainer = MenuContainerColor,
)

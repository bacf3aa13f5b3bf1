/*
 * Renders the entries of the dropdown that TimerzMenu opens. It shares that menu's open flag so
 * each entry can close the menu before its callback runs.
 */
package app.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.talribex.timerz.alarm.Alarms

/** The ⋮ menu's items; a chosen item closes the menu, then runs its action. */
@Composable
internal fun TimerzMenuContent(
    menuOpen: MutableState<Boolean>,
    needsNotify: Boolean,
    askNotify: () -> Unit,
    customInterval: () -> Unit,
    newTimer: () -> Unit,
) {
    val context = LocalContext.current
    @Composable
    fun Item(label: String, action: () -> Unit) =
        DropdownMenuItem(text = { Text(label) }, onClick = { menuOpen.value = false; action() })
    // The notification entry appears only while needsNotify is true. The other three entries
    // always show.
    if (needsNotify) Item("Allow notifications", askNotify)
    Item("Custom interval", customInterval)
    Item("New timer", newTimer)
    // Test alert is the one entry whose action is built here rather than passed in, and it uses
    // the composition's context.
    Item("Test alert") { Alarms.testAlert(context) }
}

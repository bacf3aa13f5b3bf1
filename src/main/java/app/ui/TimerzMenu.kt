/*
 * Shows an overflow icon button that opens a dropdown menu. The open flag is remembered here and
 * handed to the menu content along with the actions.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun TimerzMenu(
    needsNotify: Boolean,
    askNotify: () -> Unit,
    customInterval: () -> Unit,
    newTimer: () -> Unit,
) {
    // Without keys, the flag survives recomposition and resets to closed only when this composable
    // leaves composition.
    val menuOpen = remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.size(40.dp)) {
            Icon(Icons.Filled.MoreVert, contentDescription = "More options")
        }
        // Tapping outside or pressing back calls onDismissRequest, which clears the flag and
        // closes the menu.
        DropdownMenu(
            expanded = menuOpen.value,
            onDismissRequest = { menuOpen.value = false },
            containerColor = MenuContainerColor,
        ) {
            // The menu's actions are passed straight through. This block only owns the open/closed
            // flag.
            TimerzMenuContent(menuOpen, needsNotify, askNotify, customInterval, newTimer)
        }
    }
}

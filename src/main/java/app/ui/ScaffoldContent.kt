package app.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ScaffoldContent(
    context: Context,
    launcher: ManagedActivityResultLauncher<*, *>,
    showDialog: MutableState<Boolean>,
    settingsState: MutableState<Triple<Boolean, Boolean, Boolean>>,
    timerState: MutableState<Any?>,
) {
    // Kept local to this menu. The same state is handed to the menu content so a chosen item can
    // close the menu.
    val menuOpen = remember { mutableStateOf(false) }
    Box {
        // The button is fixed at 40dp, whatever the default touch-target size is.
        IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.size(40.dp)) {
            Icon(Icons.Filled.MoreVert, contentDescription = "More options")
        }
        DropdownMenu(
            expanded = menuOpen.value,
            onDismissRequest = { menuOpen.value = false },
            containerColor = MenuContainerColor,
        ) {
            // The dialog, settings and timer states are passed straight through. This block only
            // owns the open/closed flag.
            TimerzMenuContent(context, launcher, menuOpen, showDialog, settingsState, timerState)
        }
    }
}

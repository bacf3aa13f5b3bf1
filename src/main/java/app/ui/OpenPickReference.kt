package app.ui

import androidx.compose.runtime.MutableState

internal class OpenPickReference(
    private val timeState: MutableState<PickState>,
    private val pickerState: MutableState<Screen>,
) : () -> Unit {
    /**
     * Restarts the pick from the current time and clears any picker selection.
     */
    override fun invoke() {
        timeState.value = initialPick(System.currentTimeMillis())
        pickerState.value = Idle
    }
}

package app.ui

import androidx.compose.runtime.MutableState

internal class OpenPickReference(
    private val pickState: MutableState<PickState>,
    private val screenState: MutableState<Screen>,
) : () -> Unit {
    /**
     * Restarts the pick from the current time and goes back to the pick screen.
     */
    override fun invoke() {
        pickState.value = initialPick(System.currentTimeMillis())
        screenState.value = Idle
    }
}

package app.ui

/** The screen TimerzApp shows: [Idle] picks a time, [NoSelection] lists the timers, [RunningState] shows one. */
interface Screen

data object Idle : Screen

data object NoSelection : Screen

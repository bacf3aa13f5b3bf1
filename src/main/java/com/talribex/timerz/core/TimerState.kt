package com.talribex.timerz.core

/** Lifecycle of a [Timer]; stored by name, so [Schedule.decode] reads these names back. */
enum class TimerState { SCHEDULED, RINGING }

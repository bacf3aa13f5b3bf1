/*
 * Keeps the timer list in a state flow backed by shared preferences, loaded once by init, which
 * must run before any member that touches preferences. Each update re-sorts, persists
 * synchronously, then publishes.
 */
package com.talribex.timerz.data

import android.content.Context
import android.content.SharedPreferences

import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object TimerStore {
    private const val KEY = "timers"
    private lateinit var prefs: SharedPreferences
    private val _timers = MutableStateFlow<List<Timer>>(emptyList())
    val timers: StateFlow<List<Timer>> get() = _timers
    fun get(): List<Timer> = _timers.value

    var customOffset: Int
        get() = prefs.getInt("customOffset", 0)
        set(v) { prefs.edit().putInt("customOffset", v).apply() }

    fun init(ctx: Context) {
        // Repeat calls keep the first preferences and the list already loaded.
        if (::prefs.isInitialized) return
        prefs = ctx.applicationContext.getSharedPreferences("timerz", Context.MODE_PRIVATE)
        _timers.value = Schedule.sorted(Schedule.decode(prefs.getString(KEY, null)))
    }

    @Synchronized
    fun update(f: (List<Timer>) -> List<Timer>): List<Timer> {
        // Sorting here keeps both the stored and emitted lists in Schedule order.
        val next = Schedule.sorted(f(_timers.value))
        prefs.edit().putString(KEY, Schedule.encode(next)).commit() // synchronous persist
        _timers.value = next
        return next
    }

    // Ids wrap back to 1 once they reach 1,000,000.
    @Synchronized fun nextId(): Int {
        val cur = prefs.getInt("nextId", 1)
        // With 1,000,000 stored, this call returns 1,000,000 and leaves 1 for the next call.
        prefs.edit().putInt("nextId", if (cur >= 1_000_000) 1 else cur + 1).commit()
        return cur
    }
}

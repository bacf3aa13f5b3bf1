/*
 * Shows a banner for three permission flags (notifications, full-screen, exact alarm) and wires
 * its fix action to the first problem that is still flagged. The click reads the state's value at
 * click time, not the value seen at composition, so the action matches the latest flags.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun PermissionFixBanner(
    context: Context,
    preferences: SharedPreferences,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    permissionState: MutableState<Triple<Boolean, Boolean, Boolean>>,
) {
    val flags = permissionState.value
    // Remembered per context, preferences and launcher. The state is read inside the lambda, so a
    // changed flag needs no new lambda.
    val onFix = remember<() -> Unit>(context, preferences, launcher) {
        {
            val packageUri = Uri.parse("package:${context.packageName}")
            val currentFlags = permissionState.value
            when {
                // The runtime request is made only once, tracked by the askedNotify preference.
                // Later clicks with notifications still flagged fall through to the app's
                // notification settings screen.
                currentFlags.first && needsNotificationPermission(context) &&
                    !preferences.getBoolean("askedNotify", false) -> {
                    preferences.edit().putBoolean("askedNotify", true).apply()
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                currentFlags.first ->
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                // The full-screen intent settings action needs API 34 (UPSIDE_DOWN_CAKE). On older
                // versions this case is skipped and the exact-alarm case can apply. If no flag
                // matches, the click does nothing.
                currentFlags.second && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    context.startActivity(Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, packageUri))
                currentFlags.third ->
                    context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, packageUri))
            }
        }
    }
    PermissionBanner(
        notifications = flags.first,
        fullScreen = flags.second,
        exact = flags.third,
        onFix = onFix,
    )
}

/*
 * Routes clicks from four screens through one listener: each constructor stores its target with a
 * kind code, and onClick switches on that code and casts target back to the matching type. Kind 1
 * shows a placeholder snackbar on a list row, kind 3 gates the splash screen on network
 * availability, kind 2 replays the last stored video, and kind 0 opens a store page.
 */
package app.live

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import com.chillandcode.lofitube.DeveloperInfo
import com.chillandcode.lofitube.MainActivity
import com.chillandcode.lofitube.Splasher
import com.google.android.material.snackbar.Snackbar

class ClickListener : View.OnClickListener {
    @JvmField
    val target: Any
    @JvmField
    val kind: Int

    constructor(viewHolder: LiveAdapter.LiveViewHolder) {
        target = viewHolder
        kind = 1
    }

    constructor(splasher: Splasher) {
        target = splasher
        kind = 3
    }

    constructor(mainActivity: MainActivity) {
        target = mainActivity
        kind = 2
    }

    constructor(developerInfo: DeveloperInfo) {
        target = developerInfo
        kind = 0
    }

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val viewHolder = target as LiveAdapter.LiveViewHolder
                Snackbar.make(viewHolder.itemView, "More coming soon !!", Snackbar.LENGTH_SHORT)
                    .show()
            }

            3 -> {
                val activity = target as Splasher
                val cm = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var connected = false
                // From API 23 on, only an active network with Wi-Fi or cellular transport counts
                // as connected; other transports leave connected false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val net = cm.activeNetwork
                    if (net != null) {
                        val nc = cm.getNetworkCapabilities(net)
                        connected = (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                    }
                } else {
                    // Older releases rely on the deprecated NetworkInfo connection flag; no active
                    // network means false.
                    connected = cm.activeNetworkInfo?.isConnected ?: false
                }

                if (connected) {
                    // Finishing the splash activity after launching mainIntent removes it from the
                    // back stack.
                    activity.startActivity(activity.mainIntent)
                    activity.finish()
                } else {
                    // Offline, the splash screen stays and its frame layout is made visible.
                    activity.frameLayout.visibility = View.VISIBLE
                    Snackbar.make(activity.frameLayout, "Network Not Available !!", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }

            2 -> {
                val activity = target as MainActivity
                val prefs = activity.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE)

                // Keyed by lastVideoId. A missing entry yields an empty string, which is
                // still passed to selectVideo.
                val videoId = prefs.getString(activity.lastVideoId, "")
                activity.selectVideo(videoId ?: "")
            }

            0 -> {
                val activity = target as DeveloperInfo
                val uri =
                    Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // ActivityNotFoundException arises when no installed app handles the view intent;
                // the snackbar is anchored to the clicked view.
                try {
                    activity.startActivity(intent)
                } catch (anf: ActivityNotFoundException) {
                    Snackbar.make(view, "Unable to open store", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}

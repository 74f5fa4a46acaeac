/*
 * Three shared instances that differ only in kind act as a dialog's key listener. Returning true
 * for Back stops the dialog's own back handling, so these dialogs cannot be cancelled with Back.
 */
package com.valvobex.wallpaper.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.report.reportPrivacyBackClick
import com.valvobex.wallpaper.ui.privacy.isEu

// Back-key handler shared by the loading, new-user reward and privacy dialogs;
// the privacy variant also reports the back press.
class BackKeyConsumer(private val kind: Int) : DialogInterface.OnKeyListener {
    companion object {
        @JvmField
        val INSTANCE_LOADING = BackKeyConsumer(0)

        @JvmField
        val INSTANCE_NEW_USER_REWARD = BackKeyConsumer(1)

        @JvmField
        val INSTANCE_PRIVACY = BackKeyConsumer(2)
    }

    /**
     * Only Back is consumed; other keys pass through. Kinds 0 and 1 only consume Back, while any
     * other kind also reports the press with the EU flag.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        when (kind) {
            0, 1 -> {
            }

            else -> {
                reportPrivacyBackClick(isEu(WallpaperApplication.context))
            }
        }
        // The key action is not checked, so both the down and the up event of Back are consumed.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}

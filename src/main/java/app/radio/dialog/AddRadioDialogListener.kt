/*
 * Checks a radio stream URL typed into an AlertDialog and, in a background coroutine, saves it as
 * a Radio row when the stream metadata names a station or a genre. onShow must run first: it puts
 * AddRadioClickListener on the positive button, which replaces the dialog's default
 * dismiss-on-click, so the dialog stays open while the field shows an error. The nested listener
 * reaches the dialog and the fragment through its outer listener.
 */
package app.radio.dialog

import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.music.data.IcyMetaData
import app.data.model.Radio
import app.data.model.Song
import app.data.dao.showSoftKeyboard
import com.google.android.material.snackbar.Snackbar
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sk.talberel.musicandvideo.R

class AddRadioDialogListener(private val fragment: RadioFragment, private val dialog: AlertDialog) :
    DialogInterface.OnShowListener {

    private class AddRadioClickListener(private val dialogListener: AddRadioDialogListener) : View.OnClickListener {

        override fun onClick(view: View) {
            val text = dialogListener.dialog.findViewById<EditText>(R.id.edit_text)!!.text
            // An empty field gets the 'empty' error, and the dialog stays open.
            if (text == null || text.isEmpty()) {
                dialogListener.dialog.findViewById<EditText>(R.id.edit_text)!!.error = dialogListener.fragment.getString(R.string.radio_url_empty)
            } else {
                // Text that URLUtil rejects never reaches the lookup; it gets the 'wrong URL'
                // error instead.
                if (URLUtil.isValidUrl(dialogListener.dialog.findViewById<EditText>(R.id.edit_text)!!.text.toString())) {
                    val url = dialogListener.dialog.findViewById<EditText>(R.id.edit_text)!!.text.toString()
                    GlobalScope.launch(Dispatchers.IO) {
                        val metaData = IcyMetaData(URL(url))
                        // A station counts as found when either the genre or the icy-name entry is
                        // non-empty; a missing icy-name key counts as empty.
                        if (metaData.getGenre().isNotEmpty() || (metaData.stationInfo["icy-name"] ?: "").isNotEmpty()) {
                            RadioFragment.getRadioViewModel(dialogListener.fragment).radioDao
                                .insert(Radio(0, url, metaData.stationInfo["icy-name"] ?: "", metaData.getGenre(), "", false, false, Song.PlayState.IDLE))
                        } else {
                            // The Snackbar touches views, so it runs on the main dispatcher; 3000
                            // is its duration in milliseconds.
                            withContext(Dispatchers.Main) {
                                val rootLayout = dialogListener.fragment.requireView().findViewById<View>(R.id.root_layout)
                                Snackbar.make(rootLayout, rootLayout.resources.getText(R.string.add_radio_error), 3000)
                                    .show()
                            }
                        }
                    }
                    // Runs right after the launch, so the dialog closes before the lookup
                    // finishes; any failure shows later on the fragment's root layout.
                    dialogListener.dialog.dismiss()
                } else {
                    dialogListener.dialog.findViewById<EditText>(R.id.edit_text)!!.error = dialogListener.fragment.getString(R.string.radio_url_wrong)
                }
            }
        }
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // A Handler on the calling thread's Looper asks for the keyboard 250 ms after the dialog
        // is shown.
        Handler().postDelayed({
            dialog.findViewById<EditText>(R.id.edit_text)!!.showSoftKeyboard()
        }, 250)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(AddRadioClickListener(this))
    }
}

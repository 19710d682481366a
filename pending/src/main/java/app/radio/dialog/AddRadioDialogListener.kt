package app.radio.dialog

import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import app.music.data.IcyMetaData
import app.data.model.Radio
import app.player.music.model.dao.extensions.showSoftKeyboard
import com.google.android.material.snackbar.Snackbar
import java.net.URL
import kotlinx.android.synthetic.main.dialog_add_radio.edit_text
import kotlinx.android.synthetic.main.fragment_radio.root_layout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sk.talberel.musicandvideo.R

class AddRadioDialogListener(private val fragment: RadioFragment, private val dialog: AlertDialog) :
    DialogInterface.OnShowListener {

    private class AddRadioClickListener(private val dialogListener: AddRadioDialogListener) : View.OnClickListener {

        override fun onClick(view: View) {
            val text = dialogListener.dialog.edit_text.text
            if (text == null || text.isEmpty()) {
                dialogListener.dialog.edit_text.error = dialogListener.fragment.w(R.string.radio_url_empty)
            } else {
                if (URLUtil.isValidUrl(dialogListener.dialog.edit_text.text.toString())) {
                    val url = dialogListener.dialog.edit_text.text.toString()
                    GlobalScope.launch(Dispatchers.IO) {
                        val metaData = IcyMetaData(URL(url))
                        if (metaData.genre.isNotEmpty() || (metaData.stationInfo["icy-name"] ?: "").isNotEmpty()) {
                            RadioFragment.getRadioViewModel(dialogListener.fragment).radioDao
                                .insert(Radio(url = url, name = metaData.stationInfo["icy-name"] ?: "", genre = metaData.genre))
                        } else {
                            withContext(Dispatchers.Main) {
                                val rootLayout = dialogListener.fragment.root_layout
                                Snackbar.make(rootLayout, rootLayout.resources.getText(R.string.add_radio_error), 3000)
                                    .show()
                            }
                        }
                    }
                    dialogListener.dialog.dismiss()
                } else {
                    dialogListener.dialog.edit_text.error = dialogListener.fragment.w(R.string.radio_url_wrong)
                }
            }
        }
    }

    override fun onShow(di: DialogInterface) {
        Handler().postDelayed({
            dialog.edit_text.showSoftKeyboard()
        }, 250)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(AddRadioClickListener(this))
    }
}

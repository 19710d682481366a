/*
 * A click listener that dismisses the snackbar it was built with.
 */
package sk.talberel.musicandvideo.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarDismissListener(val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackbar.dismiss()
    }
}

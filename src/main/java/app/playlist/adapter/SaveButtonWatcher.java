/*
 * Shows or hides a playlist editor's save button while the user types into a text field. It reacts
 * only in onTextChanged; the before and after callbacks do nothing.
 */
package app.playlist.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.data.model.Playlist;
import app.ui.binding.PlaylistEditBindingBase;

public final class SaveButtonWatcher implements TextWatcher {

    public final AppCompatEditText textField;
    public final PlaylistEditBindingBase binding;

    public SaveButtonWatcher(AppCompatEditText textField, PlaylistEditBindingBase binding, PlaylistEditAdapter.PlaylistEditViewHolder holder, Playlist playlist) {
        this.textField = textField;
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes that arrive while the field has no focus leave the button as it was.
        if (!textField.hasFocus()) return;

        // the save button is hidden while the text is empty
        final boolean isEmpty = (s == null || s.length() == 0);

        // Typing "a" into an empty field gives length 1, which makes the button visible; deleting
        // it again hides it. INVISIBLE keeps the button's space in the layout, so the row does not
        // shift.
        final int visibility = isEmpty ? View.INVISIBLE : View.VISIBLE;
        binding.buttonSave.setVisibility(visibility);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

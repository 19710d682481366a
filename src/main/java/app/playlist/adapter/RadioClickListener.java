/*
 * Maps each radio row control, by index, to the fragment's action code and sends the station to
 * the adapter's listener.
 */
package app.playlist.adapter;

import android.view.View;

import app.data.model.Radio;

// index 0 (the row) plays the station, 1 (the heart) toggles its favourite, 2 deletes it;
// the fragment's actions are 0 update, 1 delete, 2 play
public final class RadioClickListener implements View.OnClickListener {

    public final int index;
    public final RadioAdapter.RadioViewHolder holder;
    public final Radio radio;

    public RadioClickListener(int index, RadioAdapter.RadioViewHolder holder, Radio radio) {
        this.index = index;
        this.holder = holder;
        this.radio = radio;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                // A row tap becomes action 2.
                holder.getAdapter().clickListener.onItemClick(radio, 2);
                break;
            case 1:
                // Sends a new Radio that copies every field except isFavorite, which is flipped;
                // the bound station object is not changed.
                holder.getAdapter().clickListener.onItemClick(new Radio(radio.id, radio.url, radio.name, radio.genre,
                        radio.imageUri, !radio.isFavorite, radio.isRecommended, radio.playState), 0);
                break;
            // Any index other than 0 or 1 sends delete.
            default:
                holder.getAdapter().clickListener.onItemClick(radio, 1);
        }
    }
}

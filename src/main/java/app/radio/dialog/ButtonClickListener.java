/*
 * Turns a click into one RadioFragment action chosen by the index fixed at construction: select
 * tab 0, 1 or 2, or open the add-radio dialog.
 */
package app.radio.dialog;

import android.view.View;

// indexes 0-2 select a tab, 3 opens the add radio dialog
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final RadioFragment fragment;

    public ButtonClickListener(int index, RadioFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * The index never changes, so each button always does the same thing.
     */
    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                RadioFragment.selectTab(fragment, 0);
                break;
            case 1:
                RadioFragment.selectTab(fragment, 1);
                break;
            case 2:
                RadioFragment.selectTab(fragment, 2);
                break;
            case 3:
                RadioFragment.showAddRadioDialog(fragment);
                break;
            // Any index outside 0-3 makes onClick throw, because throw null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}

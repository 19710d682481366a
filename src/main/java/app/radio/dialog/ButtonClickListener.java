package app.radio.dialog;

import android.view.View;

// indexes 0-2 select a tab, 3 opens the add radio dialog
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object another;

    public ButtonClickListener(int index, Object another) {
        this.index = index;
        this.another = another;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                RadioFragment.selectTab((RadioFragment) another, 0);
                break;
            case 1:
                RadioFragment.selectTab((RadioFragment) another, 1);
                break;
            case 2:
                RadioFragment.selectTab((RadioFragment) another, 2);
                break;
            case 3:
                RadioFragment.showAddRadioDialog((RadioFragment) another);
                break;
            default:
                throw null;
        }
    }
}

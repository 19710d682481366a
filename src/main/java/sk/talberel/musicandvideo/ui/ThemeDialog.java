/*
 * Builds the theme dialog's two horizontal lists: one colour row for each entry of
 * R.array.color_themes, and a single light theme. Both adapters send clicks back to onItemClick.
 * Selection lives in ObservableBoolean fields and the theme adapter's selectedColor, so rows
 * update in place without a new list. Each show() inflates a new view but reuses the same adapters
 * and their state.
 */
package sk.talberel.musicandvideo.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.Theme;
import app.media.ThemeColor;
import app.playlist.adapter.ThemeAdapter;
import app.playlist.adapter.ThemeColorAdapter;
import app.prefs.ItemClickListener;
import app.prefs.PreferencesKt;

import sk.talberel.musicandvideo.R;

/**
 * The theme choice of the main screen's menu: the colours of R.array.color_themes and the (light)
 * theme. A chosen colour is stored as "theme_color_index"; the screens opened next take its app
 * theme (AndroidApp.getAppThemeResId()).
 */
public final class ThemeDialog implements ItemClickListener {

    private final Activity activity;
    private final List<ThemeColor> colors = new ArrayList<>();
    private final ThemeColorAdapter colorAdapter = new ThemeColorAdapter(this);
    private final ThemeAdapter themeAdapter = new ThemeAdapter(this);

    public ThemeDialog(Activity activity) {
        this.activity = activity;
        // The colour values, one per theme colour; their positions are the indexes stored as
        // "theme_color_index".
        int[] values = activity.getResources().getIntArray(R.array.color_themes);
        // The index of the stored colour; if it matches no position, no colour starts marked.
        int selected = PreferencesKt.getInt("theme_color_index");
        for (int i = 0; i < values.length; i++) {
            // An ObservableBoolean lets a row's check mark change in place when another colour is
            // chosen.
            colors.add(new ThemeColor(i, values[i], new ObservableBoolean(i == selected)));
        }
        colorAdapter.submitList(colors);
        // A single light theme, created selected; no click ever unselects it.
        themeAdapter.submitList(Collections.singletonList(
                new Theme(0, activity.getString(R.string.theme_light), R.drawable.theme_light, new ObservableBoolean(true))));
    }

    public AlertDialog show() {
        // Inflated with no parent, as the dialog gives it its layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_theme, null);
        RecyclerView colorList = view.findViewById(R.id.recycler_view_colors);
        colorList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        RecyclerView themeList = view.findViewById(R.id.recycler_view_themes);
        themeList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        themeList.setAdapter(themeAdapter);
        return new AlertDialog.Builder(activity, R.style.AlertDialog)
                .setTitle(R.string.theme_color)
                .setView(view)
                .show();
    }

    // a colour: stored and marked; the one theme stays selected and takes the colour in its check mark
    @Override
    public void onItemClick(Object item, int i) {
        // Clicks on the theme row are not ThemeColor items and change nothing.
        if (item instanceof ThemeColor) {
            ThemeColor chosen = (ThemeColor) item;
            // The id is the colour's position in the array, so choosing the third colour stores 2.
            PreferencesKt.putInt("theme_color_index", chosen.id);
            for (ThemeColor color : colors) {
                // Compared by identity, so exactly the chosen colour ends up marked.
                color.selected.set(color == chosen);
            }
            // The theme row's check mark takes the chosen colour value.
            themeAdapter.selectedColor.set(chosen.color);
        }
    }
}

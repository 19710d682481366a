package app.prefs;

public interface ItemClickListener {
    void onItemClick(Object obj, int i);
}

package app.prefs;

/**
 * Callback that receives a clicked item and an int action code chosen by the caller.
 */
public interface ItemClickListener {
    void onItemClick(Object item, int action);
}

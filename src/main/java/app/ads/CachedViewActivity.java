package app.ads;

import android.view.View;

import java.util.HashMap;

/**
 * Returns a cached view, or looks it up by id and caches it.
 */
public abstract class CachedViewActivity extends BannerAdActivity {

    public HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Object, Object>();
        }
        // A missing id caches null, which is treated as a miss, so it is looked up again on every
        // call.
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}

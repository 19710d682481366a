/*
 * Captures List<? extends Track> as a generic type for Gson.
 */
package app.media;

import java.util.List;

public final class ListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Track>>
{

    public ListTypeToken()
    {
        super();
    }
}

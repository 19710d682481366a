/*
 * Maps layout resources to their binding classes and back. A layout id from R.layout is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on
 * that number, checks the root view's tag against the expected "layout/<name>_0" string and builds
 * the matching binding. getLayoutId goes the other way, from such a tag string to the layout id,
 * and convertBrIdToString turns a BR id into its property name. All lookup tables are filled in
 * static blocks when their class is first loaded, so they are complete before any method reads
 * them.
 */
package sk.talberel.musicandvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.ItemArtistBindingImpl;
import app.ui.binding.ItemGridBindingImpl;
import app.ui.binding.ItemPlaylistBindingImpl;
import app.ui.binding.ItemFavoriteSongBindingImpl;
import app.ui.binding.ItemRadioBindingImpl;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ItemAlbumBindingImpl;
import app.ui.binding.ItemThemeBindingImpl;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.PlaylistEditBinding;
import app.ui.binding.ItemSongBindingImpl;
import app.ui.binding.SongContentBinding;
import app.ui.binding.ItemAddSongBindingImpl;
import app.ui.binding.ItemSongWithImageBindingImpl;
import app.ui.binding.FragmentRadioBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

 /**
  * Each layout handled here must appear in four places kept in step: a LAYOUT_ constant, an entry
  * in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and its tag string in
  * InnerLayoutIdLookup.
  */
 public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can read 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;


  private static final int LAYOUT_FRAGMENTRADIO = 2;


  private static final int LAYOUT_ITEMADDSONG = 3;


  private static final int LAYOUT_ITEMALBUM = 4;


  private static final int LAYOUT_ITEMARTIST = 5;


  private static final int LAYOUT_ITEMEDITPLAYLIST = 6;


  private static final int LAYOUT_ITEMFAVORITESONG = 7;


  private static final int LAYOUT_ITEMGRID = 8;


  private static final int LAYOUT_ITEMPLAYLIST = 9;


  private static final int LAYOUT_ITEMRADIO = 10;


  private static final int LAYOUT_ITEMSONG = 11;


  private static final int LAYOUT_ITEMSONGCONTENT = 12;


  private static final int LAYOUT_ITEMSONGWITHIMAGE = 13;


  private static final int LAYOUT_ITEMTHEME = 14;


  private static final int LAYOUT_ITEMTHEMECOLOR = 15;


  private static final int LAYOUT_MUSICPLAYER = 16;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the initial capacity of 16
   * matches the number of entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radio, LAYOUT_FRAGMENTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_song, LAYOUT_ITEMADDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, LAYOUT_ITEMARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_playlist, LAYOUT_ITEMEDITPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_favorite_song, LAYOUT_ITEMFAVORITESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid, LAYOUT_ITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_playlist, LAYOUT_ITEMPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_radio, LAYOUT_ITEMRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_content, LAYOUT_ITEMSONGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_with_image, LAYOUT_ITEMSONGWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme, LAYOUT_ITEMTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_theme_color, LAYOUT_ITEMTHEMECOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_player, LAYOUT_MUSICPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id gives 0 here, which skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is what ties the view to its layout, so a missing tag is an error
      // rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId R.layout.item_album gives local 4, so the tag must equal
      // "layout/item_album_0" and an ItemAlbumBindingImpl is returned; the same id with tag
      // "layout/item_song_0" throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADIO: {
          if("layout/fragment_radio_0".equals(tag)) {
            return new FragmentRadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDSONG: {
          if("layout/item_add_song_0".equals(tag)) {
            return new ItemAddSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_add_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALBUM: {
          if("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTIST: {
          if("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        // The class built here, PlaylistEditBinding, is not named after the layout; the same is
        // true of the item_song_content, item_theme_color and music_player cases below.
        case  LAYOUT_ITEMEDITPLAYLIST: {
          if("layout/item_edit_playlist_0".equals(tag)) {
            return new PlaylistEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAVORITESONG: {
          if("layout/item_favorite_song_0".equals(tag)) {
            return new ItemFavoriteSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_favorite_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRID: {
          if("layout/item_grid_0".equals(tag)) {
            return new ItemGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYLIST: {
          if("layout/item_playlist_0".equals(tag)) {
            return new ItemPlaylistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRADIO: {
          if("layout/item_radio_0".equals(tag)) {
            return new ItemRadioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONG: {
          if("layout/item_song_0".equals(tag)) {
            return new ItemSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGCONTENT: {
          if("layout/item_song_content_0".equals(tag)) {
            return new SongContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSONGWITHIMAGE: {
          if("layout/item_song_with_image_0".equals(tag)) {
            return new ItemSongWithImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_song_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEME: {
          if("layout/item_theme_0".equals(tag)) {
            return new ItemThemeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHEMECOLOR: {
          if("layout/item_theme_color_0".equals(tag)) {
            return new ItemCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_color is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPLAYER: {
          if("layout/music_player_0".equals(tag)) {
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the table; every case above ends in a return or a throw.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. A null or empty array gives null; for a
   * known layout only the first view's tag is checked, and a missing tag throws. No case here
   * builds a binding, so a call ends in null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder, turning a root-view tag into its R.layout id; for
   * example "layout/item_radio_0" gives R.layout.item_radio. A null tag and an unknown tag both
   * give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids not in InnerBrLookup give null, since SparseArray.get returns null for a missing key; id 0
   * gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding the base adapters mapper from the
   * androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping this table in its own nested class means it is built only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.album, "album");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.favoriteSong, "favoriteSong");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.mode, "mode");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.playbackViewModel, "playbackViewModel");
      sKeys.put(BR.playlist, "playlist");
      sKeys.put(BR.playlistHeader, "playlistHeader");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.track, "track");
    }
  }

  /**
   * Tag string to R.layout id table read by getLayoutId, loaded on first use like InnerBrLookup.
   * Its 16 keys are the same strings getDataBinder compares against, so a new layout needs its tag
   * added here too.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_radio_0", R.layout.fragment_radio);
      sKeys.put("layout/item_add_song_0", R.layout.item_add_song);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_edit_playlist_0", R.layout.item_edit_playlist);
      sKeys.put("layout/item_favorite_song_0", R.layout.item_favorite_song);
      sKeys.put("layout/item_grid_0", R.layout.item_grid);
      sKeys.put("layout/item_playlist_0", R.layout.item_playlist);
      sKeys.put("layout/item_radio_0", R.layout.item_radio);
      sKeys.put("layout/item_song_0", R.layout.item_song);
      sKeys.put("layout/item_song_content_0", R.layout.item_song_content);
      sKeys.put("layout/item_song_with_image_0", R.layout.item_song_with_image);
      sKeys.put("layout/item_theme_0", R.layout.item_theme);
      sKeys.put("layout/item_theme_color_0", R.layout.item_theme_color);
      sKeys.put("layout/music_player_0", R.layout.music_player);
    }
  }
}

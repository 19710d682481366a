/*
 * Integer ids of the data-binding variables used by the layouts, as Android data binding expects;
 * _all (0) stands for every property at once.
 */
package sk.talberel.musicandvideo;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int album = 2;

  public static final int count = 3;

  public static final int favoriteSong = 4;

  public static final int item = 5;

  public static final int mode = 6;

  public static final int model = 7;

  public static final int playbackViewModel = 8;

  public static final int playlist = 9;

  public static final int playlistHeader = 10;

  public static final int state = 11;

  public static final int track = 12;
}

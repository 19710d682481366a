/*
 * Decodes each page of the not-recommended query (is_recommended = 0) into Radio objects.
 * NotRecommendedFactory creates this source with the query from
 * RadioDaoImpl.getNotRecommendedPaged. The LimitOffsetDataSource base pages through that query by
 * limit and offset, and calls convertRows with each page's cursor. The factory reference leads to
 * the DAO's shared converter for play states.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.data.model.Radio;
import app.data.model.Song;

import java.util.ArrayList;
import java.util.List;

public class NotRecommendedDataSource extends LimitOffsetDataSource<Radio> {
	
	/**
	 * Kept so convertRows can reach radioDao.converter.
	 */
	public final RadioDaoImpl.NotRecommendedFactory owner;
	
	public NotRecommendedDataSource(RadioDaoImpl.NotRecommendedFactory owner, RoomDatabase db, RoomSQLiteQuery statement, boolean inTransaction, boolean registerObserverImmediately, String ...tables) {
		super(db, statement, inTransaction, registerObserverImmediately, tables);
		this.owner = owner;
	}
	
	@Override
	public List<Radio> convertRows(Cursor cursor) {
		// Each column is resolved by name before the loop; a renamed or missing column fails here
		// with IllegalArgumentException rather than reading the wrong data.
		int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
		int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
		int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
		int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
		int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(cursor, "image_uri");
		int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
		int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(cursor, "is_recommended");
		int _cursorIndexOfPlayState = CursorUtil.getColumnIndexOrThrow(cursor, "play_state");
		// The initial capacity equals the cursor's row count, so filling the list never
		// reallocates.
		ArrayList _result = new ArrayList(cursor.getCount());
		
		while (cursor.moveToNext()) {
			long _tmpId = cursor.getLong(_cursorIndexOfId);
			String _tmpUrl;
			// getString is called only on non-NULL cells; NULL url, name, genre or image_uri
			// become null fields.
			if (cursor.isNull(_cursorIndexOfUrl)) {
				_tmpUrl = null;
			} else {
				_tmpUrl = cursor.getString(_cursorIndexOfUrl);
			}
			
			String _tmpName;
			if (cursor.isNull(_cursorIndexOfName)) {
				_tmpName = null;
			} else {
				_tmpName = cursor.getString(_cursorIndexOfName);
			}
			
			String _tmpGenre;
			if (cursor.isNull(_cursorIndexOfGenre)) {
				_tmpGenre = null;
			} else {
				_tmpGenre = cursor.getString(_cursorIndexOfGenre);
			}
			
			String _tmpImage_uri;
			if (cursor.isNull(_cursorIndexOfImageUri)) {
				_tmpImage_uri = null;
			} else {
				_tmpImage_uri = cursor.getString(_cursorIndexOfImageUri);
			}
			
			boolean _tmpIs_favorite;
			// Booleans arrive as integers, where 0 means false and anything else means true.
			if (cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
				_tmpIs_favorite = true;
			} else {
				_tmpIs_favorite = false;
			}
			
			boolean _tmpIs_recommended;
			if (cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
				_tmpIs_recommended = true;
			} else {
				_tmpIs_recommended = false;
			}
			
			int _tmp = cursor.getInt(_cursorIndexOfPlayState);
			// The stored integer goes through fromOrdinal, the inverse of the toOrdinal used when
			// the row was written.
			Song.PlayState _tmpPlay_state = this.owner.radioDao.converter.fromOrdinal(_tmp);
			Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
			_result.add(_item);
		}
		
		return _result;
	}
}

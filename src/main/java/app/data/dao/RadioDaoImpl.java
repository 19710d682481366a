package app.data.dao;

import android.database.Cursor;

import app.data.model.Radio;
import app.data.model.Song;
import app.prefs.PlayStateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RadioDaoImpl implements SongDao2 {
   public final j.c0.o_2 __db;
   public final j.c0.j_2<Radio> __insertionAdapterOfRadio;
   public final j.c0.i_2<Radio> __deletionAdapterOfRadio;
   public final j.c0.i_2<Radio> __updateAdapterOfRadio;
   public final PlayStateConverter converter;
   public final j.c0.z __preparedStmtOfDeleteAll;
   public final j.c0.z __preparedStmtOfClearPlayState;
   public final j.c0.z __preparedStmtOfSetPlayState;

   @Override
   public Object insert(Object item, l.i.d continuation) {
      Radio radio = (Radio) item;
      return j.c0.f_2.b(this.__db, true, new InsertRadioCallable(this, radio), continuation);
   }

   @Override
   public Object insertAll(Object[] items, l.i.d continuation) {
      Radio[] radios = (Radio[]) items;
      return j.c0.f_2.b(this.__db, true, new InsertAllRadiosCallable(this, radios), continuation);
   }

   @Override
   public Object delete(Object item, l.i.d continuation) {
      Radio radio = (Radio) item;
      return j.c0.f_2.b(this.__db, true, new DeleteRadioCallable(this, radio), continuation);
   }

   @Override
   public Object update(Object item, l.i.d continuation) {
      Radio radio = (Radio) item;
      return j.c0.f_2.b(this.__db, true, new DeleteSongCall(this, radio), continuation);
   }

   @Override
   public j.y.e.a<Integer, Radio> getFavoritesPagingSource() {
      final j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_favorite = 1", 0);
      return new FavoritesFactory(_statement);
   }

   @Override
   public j.y.e.a<Integer, Radio> getRecentPagingSource() {
      final j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_recommended = 0", 0);
      return new NotRecommendedFactory(_statement);
   }

   @Override
   public j.y.e.a<Integer, Radio> getSongsPagingSource() {
      final j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_recommended = 1", 0);
      return new RecommendedFactory(_statement);
   }

   @Override
   public Object clearAll(l.i.d<? super l.g> continuation) {
      return j.c0.f_2.b(this.__db, true, new Callable<l.g>() {
         @Override
         public l.g call() throws Exception {
            j.e0.a.f_2 _stmt = __preparedStmtOfDeleteAll.a();
            __db.a();
            __db.g();

            l.g unit;
            try {
               _stmt.p();
               __db.l();
               unit = l.g.a;
            } finally {
               __db.h();
               __preparedStmtOfDeleteAll.d(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object refreshFavorites(l.i.d<? super l.g> continuation) {
      return j.c0.f_2.b(this.__db, true, new Callable<l.g>() {
         @Override
         public l.g call() throws Exception {
            j.e0.a.f_2 _stmt = __preparedStmtOfClearPlayState.a();
            __db.a();
            __db.g();

            l.g unit;
            try {
               _stmt.p();
               __db.l();
               unit = l.g.a;
            } finally {
               __db.h();
               __preparedStmtOfClearPlayState.d(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public Object updatePlayState(final long songId, final int state, l.i.d<? super l.g> continuation) {
      return j.c0.f_2.b(this.__db, true, new Callable<l.g>() {
         @Override
         public l.g call() throws Exception {
            j.e0.a.f_2 _stmt = __preparedStmtOfSetPlayState.a();
            _stmt.P(1, state);
            _stmt.P(2, songId);
            __db.a();
            __db.g();

            l.g unit;
            try {
               _stmt.p();
               __db.l();
               unit = l.g.a;
            } finally {
               __db.h();
               __preparedStmtOfSetPlayState.d(_stmt);
            }

            return unit;
         }
      }, continuation);
   }

   @Override
   public List<Radio> getRecentSongs() {
      j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_recommended = 0", 0);
      this.__db.b();
      Cursor _cursor = j.c0.e0.b.c(this.__db, _statement, false, null);

      Object rows;
      try {
         int _cursorIndexOfId = j.a0.a.s0(_cursor, "id");
         int _cursorIndexOfUrl = j.a0.a.s0(_cursor, "url");
         int _cursorIndexOfName = j.a0.a.s0(_cursor, "name");
         int _cursorIndexOfGenre = j.a0.a.s0(_cursor, "genre");
         int _cursorIndexOfImageUri = j.a0.a.s0(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = j.a0.a.s0(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = j.a0.a.s0(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = j.a0.a.s0(_cursor, "play_state");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.r();
      }

      return (List)rows;
   }

   @Override
   public List<Radio> getFavorites() {
      j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_favorite = 1", 0);
      this.__db.b();
      Cursor _cursor = j.c0.e0.b.c(this.__db, _statement, false, null);

      Object rows;
      try {
         int _cursorIndexOfId = j.a0.a.s0(_cursor, "id");
         int _cursorIndexOfUrl = j.a0.a.s0(_cursor, "url");
         int _cursorIndexOfName = j.a0.a.s0(_cursor, "name");
         int _cursorIndexOfGenre = j.a0.a.s0(_cursor, "genre");
         int _cursorIndexOfImageUri = j.a0.a.s0(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = j.a0.a.s0(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = j.a0.a.s0(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = j.a0.a.s0(_cursor, "play_state");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.r();
      }

      return (List)rows;
   }

   @Override
   public List<Radio> getAllSongs() {
      j.c0.w _statement = j.c0.w.k("SELECT * FROM radio WHERE is_recommended = 1", 0);
      this.__db.b();
      Cursor _cursor = j.c0.e0.b.c(this.__db, _statement, false, null);

      Object rows;
      try {
         int _cursorIndexOfId = j.a0.a.s0(_cursor, "id");
         int _cursorIndexOfUrl = j.a0.a.s0(_cursor, "url");
         int _cursorIndexOfName = j.a0.a.s0(_cursor, "name");
         int _cursorIndexOfGenre = j.a0.a.s0(_cursor, "genre");
         int _cursorIndexOfImageUri = j.a0.a.s0(_cursor, "image_uri");
         int _cursorIndexOfIsFavorite = j.a0.a.s0(_cursor, "is_favorite");
         int _cursorIndexOfIsRecommended = j.a0.a.s0(_cursor, "is_recommended");
         int _cursorIndexOfPlayState = j.a0.a.s0(_cursor, "play_state");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            if (!_cursor.moveToNext()) {
               rows = _result;
               break;
            }

            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
               _tmpUrl = null;
            } else {
               _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }

            String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _cursor.getString(_cursorIndexOfName);
            }

            String _tmpGenre;
            if (_cursor.isNull(_cursorIndexOfGenre)) {
               _tmpGenre = null;
            } else {
               _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            }

            String _tmpImage_uri;
            if (_cursor.isNull(_cursorIndexOfImageUri)) {
               _tmpImage_uri = null;
            } else {
               _tmpImage_uri = _cursor.getString(_cursorIndexOfImageUri);
            }

            boolean _tmpIs_favorite;
            if (_cursor.getInt(_cursorIndexOfIsFavorite) != 0) {
               _tmpIs_favorite = true;
            } else {
               _tmpIs_favorite = false;
            }

            boolean _tmpIs_recommended;
            if (_cursor.getInt(_cursorIndexOfIsRecommended) != 0) {
               _tmpIs_recommended = true;
            } else {
               _tmpIs_recommended = false;
            }

            int _tmp = _cursor.getInt(_cursorIndexOfPlayState);
            Song.PlayState _tmpPlay_state = this.converter.fromOrdinal(_tmp);
            Radio _item = new Radio(_tmpId, _tmpUrl, _tmpName, _tmpGenre, _tmpImage_uri, _tmpIs_favorite, _tmpIs_recommended, _tmpPlay_state);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.r();
      }

      return (List)rows;
   }

   public RadioDaoImpl(final j.c0.o_2 __db) {
      this.converter = new PlayStateConverter();
      this.__db = __db;
      this.__insertionAdapterOfRadio = new j.c0.j_2<Radio>(__db) {
         @Override
         public String c() {
            return "INSERT OR ABORT INTO `radio` (`id`,`url`,`name`,`genre`,`image_uri`,`is_favorite`,`is_recommended`,`play_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
         }

         @Override
         public void e(j.e0.a.f_2 statement, Radio value) {
            statement.P(1, value.id);
            if (value.url == null) {
               statement.u(2);
            } else {
               statement.m(2, value.url);
            }

            if (value.name == null) {
               statement.u(3);
            } else {
               statement.m(3, value.name);
            }

            if (value.genre == null) {
               statement.u(4);
            } else {
               statement.m(4, value.genre);
            }

            if (value.imageUri == null) {
               statement.u(5);
            } else {
               statement.m(5, value.imageUri);
            }

            statement.P(6, (long)(value.isFavorite ? 1 : 0));
            statement.P(7, (long)(value.isRecommended ? 1 : 0));
            statement.P(8, RadioDaoImpl.this.converter.toOrdinal(value.playState));
         }
      };
      this.__deletionAdapterOfRadio = new j.c0.i_2<Radio>(__db) {
         @Override
         public String c() {
            return "DELETE FROM `radio` WHERE `id` = ?";
         }

         @Override
         public void e(j.e0.a.f_2 statement, Radio value) {
            statement.P(1, value.id);
         }
      };
      this.__updateAdapterOfRadio = new j.c0.i_2<Radio>(__db) {
         @Override
         public String c() {
            return "UPDATE OR ABORT `radio` SET `id` = ?,`url` = ?,`name` = ?,`genre` = ?,`image_uri` = ?,`is_favorite` = ?,`is_recommended` = ?,`play_state` = ? WHERE `id` = ?";
         }

         @Override
         public void e(j.e0.a.f_2 statement, Radio value) {
            statement.P(1, value.id);
            if (value.url == null) {
               statement.u(2);
            } else {
               statement.m(2, value.url);
            }

            if (value.name == null) {
               statement.u(3);
            } else {
               statement.m(3, value.name);
            }

            if (value.genre == null) {
               statement.u(4);
            } else {
               statement.m(4, value.genre);
            }

            if (value.imageUri == null) {
               statement.u(5);
            } else {
               statement.m(5, value.imageUri);
            }

            statement.P(6, (long)(value.isFavorite ? 1 : 0));
            statement.P(7, (long)(value.isRecommended ? 1 : 0));
            statement.P(8, RadioDaoImpl.this.converter.toOrdinal(value.playState));
            statement.P(9, value.id);
         }
      };
      this.__preparedStmtOfDeleteAll = new j.c0.z(__db) {
         @Override
         public String c() {
            return "DELETE FROM radio";
         }
      };
      this.__preparedStmtOfClearPlayState = new j.c0.z(__db) {
         @Override
         public String c() {
            return "UPDATE radio SET play_state = 0 WHERE play_state != 0";
         }
      };
      this.__preparedStmtOfSetPlayState = new j.c0.z(__db) {
         @Override
         public String c() {
            return "UPDATE radio SET play_state = ? WHERE id = ?";
         }
      };
   }

   // Paging factory over recommended radios (is_recommended = 1).
   public final class RecommendedFactory extends j.y.e.a<Integer, Radio> {
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final j.c0.w statement;

      RecommendedFactory(j.c0.w statement) {
         this.statement = statement;
      }

      @Override
      public j.y.e a() {
         return new RecommendedPagingSource(this, __db, statement, false, true, "radio");
      }
   }

   // Paging factory over favorite radios (is_favorite = 1).
   public final class FavoritesFactory extends j.y.e.a<Integer, Radio> {
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final j.c0.w statement;

      FavoritesFactory(j.c0.w statement) {
         this.statement = statement;
      }

      @Override
      public j.y.e a() {
         return new FavoritesPagingSource(this, __db, statement, false, true, "radio");
      }
   }

   // Paging factory over radios that are not recommended (is_recommended = 0).
   public final class NotRecommendedFactory extends j.y.e.a<Integer, Radio> {
      final RadioDaoImpl radioDao = RadioDaoImpl.this;
      private final j.c0.w statement;

      NotRecommendedFactory(j.c0.w statement) {
         this.statement = statement;
      }

      @Override
      public j.y.e a() {
         return new NotRecommendedPagingSource(this, __db, statement, false, true, "radio");
      }
   }
}

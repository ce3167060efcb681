/*
 * Maps the story table and its related text, image, filter and adjustment tables to objects
 * through Room, all on one RoomDatabase. Single-row writes go through a reusable insert adapter
 * and a shared delete statement, each wrapped in its own transaction. getAllStories returns
 * LiveData whose query reruns whenever Room's invalidation tracker reports a change to the story
 * table. getStory reads one story row and collects its id into keyed maps. It then passes those
 * maps to private fetchers that run one IN query per related table and fill the maps' lists in
 * place; the image fetcher repeats this one level deeper for filters and adjustments before it
 * builds CompleteImage objects. All of getStory's reads share one transaction, so parent and child
 * rows come from the same database state.
 */
package com.zentenix.story.editor.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentenix.story.editor.room.data.CompleteImage;
import com.zentenix.story.editor.room.data.CompleteStory;
import com.zentenix.story.editor.room.data.ImageWithAdjustments;
import com.zentenix.story.editor.room.data.StoryWithCompleteImage;
import com.zentenix.story.editor.room.entities.Adjustment;
import com.zentenix.story.editor.room.entities.Filter;
import com.zentenix.story.editor.room.entities.Image;
import com.zentenix.story.editor.room.entities.Story;
import com.zentenix.story.editor.room.entities.Text;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDao_Impl implements StoryDao {
  // Database that every query, transaction and shared statement in this class runs against;
  // supplied by the caller and never replaced.
  private final RoomDatabase __db;

  // Insert adapter built once in the constructor and reused by insertStory; it supplies the INSERT
  // text and binds a Story's fields to it.
  private final EntityInsertionAdapter<Story> __insertionAdapterOfStory;

  // Reusable compiled DELETE; each caller must acquire it, bind the id, and release it afterward
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStory;

  public StoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStory = new EntityInsertionAdapter<Story>(__db) {
      // INSERT OR REPLACE means a row whose id already exists is replaced rather than failing.
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a Story with id 0
      // gets a new id, while one with id 5 overwrites row 5.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `story` (`id`,`workingDirectory`,`jsonFileName`,`backgroundColor`,`backgroundImage`,`imageFileName`,`imageFilePath`,`creationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 8 in the same order as the column list in the query; each nullable
      // string is checked first and bound as SQL NULL when absent, while the int colour and the
      // long creation date are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, Story value) {
        stmt.bindLong(1, value.getId());
        if (value.getWorkingDirectory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkingDirectory());
        }
        if (value.getJsonFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJsonFileName());
        }
        stmt.bindLong(4, value.getBackgroundColor());
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackgroundImage());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageFileName());
        }
        if (value.getImageFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageFilePath());
        }
        stmt.bindLong(8, value.getCreationDate());
      }
    };
    // Deletes by id only; an id with no matching row deletes nothing and raises no error.
    this.__preparedStmtOfDeleteStory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM story WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one story inside a transaction and returns the row id SQLite reports for
  // it, which for a Story with id 0 is the newly assigned id. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction in the finally rolls the write back.
  @Override
  public long insertStory(final Story story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStory.insertAndReturnId(story);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds storyId before opening the transaction, runs the delete, and commits only if the delete
  // returned normally. The finally block both ends the transaction and hands the statement back to
  // the shared holder, so the statement is released even when the delete throws.
  @Override
  public void deleteStory(final long storyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStory.acquire();
    _stmt.bindLong(1, storyId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStory.release(_stmt);
    }
  }

  // Returns an observable, newest-first list of all stories. The query object is acquired once and
  // reused by every rerun of the callable; the false argument means the reads are not wrapped in a
  // transaction.
  @Override
  public LiveData<List<Story>> getAllStories() {
    final String _sql = "SELECT * FROM story ORDER BY creationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch; any change to story
    // makes the LiveData, while observed, call the callable again and post a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"story"}, false, new Callable<List<Story>>() {
      @Override
      public List<Story> call() throws Exception {
        // No cursor copy is requested because the rows are read in a single forward pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so each row needs only
          // positional reads; getColumnIndexOrThrow fails at once if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkingDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDirectory");
          final int _cursorIndexOfJsonFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonFileName");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          // Sized from the row count so the list does not grow while it fills; an empty table
          // yields an empty list, never null.
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpWorkingDirectory;
            _tmpWorkingDirectory = _cursor.getString(_cursorIndexOfWorkingDirectory);
            final String _tmpJsonFileName;
            _tmpJsonFileName = _cursor.getString(_cursorIndexOfJsonFileName);
            final int _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
            final String _tmpBackgroundImage;
            _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            final String _tmpImageFilePath;
            _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            final long _tmpCreationDate;
            _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            final Story _item;
            // The constructor takes every column except id, so the id is read and set separately
            // afterwards.
            _item = new Story(_tmpWorkingDirectory,_tmpJsonFileName,_tmpBackgroundColor,_tmpBackgroundImage,_tmpImageFileName,_tmpImageFilePath,_tmpCreationDate);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable itself is garbage collected, since the
      // LiveData may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one story with its texts and images, or returns null when no row has that id. It reads
  // the story row, registers its id in two keyed maps, fills those maps with child rows, then
  // rewinds and builds the result from the same cursor. Example: story 7 with two text rows and
  // one image row yields CompleteStory(StoryWithCompleteImage(story 7, [that image]), [text A,
  // text B]).
  @Override
  public CompleteStory getStory(final long storyId) {
    final String _sql = "SELECT * FROM story WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storyId);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the story query and every child query it triggers, so a concurrent
    // write cannot land between the parent read and the child reads.
    __db.beginTransaction();
    try {
      // true lets DBUtil copy the cursor into memory when its window does not hold every row,
      // because this cursor is walked twice: once to collect keys and again, after rewinding, to
      // build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWorkingDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "workingDirectory");
        final int _cursorIndexOfJsonFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonFileName");
        final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
        final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
        final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
        final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
        // Both maps are keyed by story id; their lists start empty and are filled in place by the
        // fetchers below, so these same list objects end up inside the result.
        final LongSparseArray<ArrayList<Text>> _collectionTextList = new LongSparseArray<ArrayList<Text>>();
        final LongSparseArray<ArrayList<CompleteImage>> _collectionImageList = new LongSparseArray<ArrayList<CompleteImage>>();
        // First pass: one entry per distinct story id seen. A repeated key reuses the existing
        // list instead of replacing it, so rows already gathered under that key are kept.
        while(_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Text> _tmpTextCollection = _collectionTextList.get(_tmpKey);
          if (_tmpTextCollection == null) {
            _tmpTextCollection = new ArrayList<Text>();
            _collectionTextList.put(_tmpKey, _tmpTextCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<CompleteImage> _tmpImageCollection = _collectionImageList.get(_tmpKey_1);
          if (_tmpImageCollection == null) {
            _tmpImageCollection = new ArrayList<CompleteImage>();
            _collectionImageList.put(_tmpKey_1, _tmpImageCollection);
          }
        }
        // Rewinds to before the first row so that moveToFirst below can read the story after the
        // child queries have run.
        _cursor.moveToPosition(-1);
        // Child lookups must finish before assembly, because the lists attached to the result are
        // the ones these calls fill; with no story row both maps are empty and the calls return at
        // once.
        __fetchRelationshiptextAscomMadeStoryEditorRoomEntitiesText(_collectionTextList);
        __fetchRelationshipimageAscomMadeStoryEditorRoomDataCompleteImage(_collectionImageList);
        final CompleteStory _result;
        // Only the first row is used; when no row matched, the method returns null rather than an
        // empty CompleteStory.
        if (_cursor.moveToFirst()) {
          final StoryWithCompleteImage _tmpStory;
          // The embedded object is built unless every one of its columns is NULL; for an all-NULL
          // row it is set to null.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWorkingDirectory) && _cursor.isNull(_cursorIndexOfJsonFileName) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfBackgroundImage) && _cursor.isNull(_cursorIndexOfImageFileName) && _cursor.isNull(_cursorIndexOfImageFilePath) && _cursor.isNull(_cursorIndexOfCreationDate))) {
            final Story _tmpStory_1;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWorkingDirectory) && _cursor.isNull(_cursorIndexOfJsonFileName) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfBackgroundImage) && _cursor.isNull(_cursorIndexOfImageFileName) && _cursor.isNull(_cursorIndexOfImageFilePath) && _cursor.isNull(_cursorIndexOfCreationDate))) {
              final String _tmpWorkingDirectory;
              _tmpWorkingDirectory = _cursor.getString(_cursorIndexOfWorkingDirectory);
              final String _tmpJsonFileName;
              _tmpJsonFileName = _cursor.getString(_cursorIndexOfJsonFileName);
              final int _tmpBackgroundColor;
              _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
              final String _tmpBackgroundImage;
              _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
              final String _tmpImageFileName;
              _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
              final String _tmpImageFilePath;
              _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
              final long _tmpCreationDate;
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
              _tmpStory_1 = new Story(_tmpWorkingDirectory,_tmpJsonFileName,_tmpBackgroundColor,_tmpBackgroundImage,_tmpImageFileName,_tmpImageFilePath,_tmpCreationDate);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpStory_1.setId(_tmpId);
            } else {
              _tmpStory_1 = null;
            }
            // Looks up the image list by the same story id used as the key in the first pass; a
            // missing entry falls back to a new empty list, so the result never holds a null list.
            ArrayList<CompleteImage> _tmpImagesCollection = _collectionImageList.get(_cursor.getLong(_cursorIndexOfId));
            if (_tmpImagesCollection == null) {
              _tmpImagesCollection = new ArrayList<CompleteImage>();
            }
            _tmpStory = new StoryWithCompleteImage(_tmpStory_1,_tmpImagesCollection);
          } else {
            _tmpStory = null;
          }
          ArrayList<Text> _tmpTextsCollection = _collectionTextList.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpTextsCollection == null) {
            _tmpTextsCollection = new ArrayList<Text>();
          }
          // Texts hang off the outer CompleteStory while images sit inside StoryWithCompleteImage,
          // matching the two relations fetched above.
          final CompleteStory _tmpResult = new CompleteStory(_tmpStory,_tmpTextsCollection);
          _result = _tmpResult;
        } else {
          _result = null;
        }
        // Marked successful only after the whole result is built; an exception on the way skips
        // this, and endTransaction then rolls back the read transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the transaction ends, whether
        // or not assembly succeeded.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each story's text list with every text row whose storyId is a key of the map. Lists are
  // modified in place, and keys with no matching rows keep their empty list. An empty map returns
  // without querying.
  private void __fetchRelationshiptextAscomMadeStoryEditorRoomEntitiesText(
      LongSparseArray<ArrayList<Text>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Too many keys for one statement, so they are split into chunks of at most
      // MAX_BIND_PARAMETER_CNT, and each chunk runs through this method again. The chunk maps hold
      // the original list objects, so filling them fills the caller's map. With Room's limit of
      // 999, 2000 keys run as chunks of 999, 999 and 2.
      LongSparseArray<ArrayList<Text>> _tmpInnerMap = new LongSparseArray<ArrayList<Text>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is flushed at once and a fresh map is started; the check runs after both
        // counters advance, so each flushed chunk holds exactly the limit.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptextAscomMadeStoryEditorRoomEntitiesText(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Text>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the remainder, the 2 keys in the 2000-key example; it is skipped when the key
      // count is an exact multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshiptextAscomMadeStoryEditorRoomEntitiesText(_tmpInnerMap);
      }
      return;
    }
    // Builds "IN (?,?,...)" with one placeholder per key, so 3 keys give "IN (?,?,?)" and bind
    // positions 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`storyId`,`xPosition`,`yPosition`,`width`,`height`,`rotation`,`shapeType`,`text`,`typefacePath`,`textColor`,`backgroundColor`,`lineSpacing`,`characterSpacing`,`alpha`,`isNew` FROM `text` WHERE `storyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order;
    // the IN clause matches the same rows in any order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing when a column is absent; without the
      // storyId column no row can be matched to a list, so nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any other missing column falls back below to 0, 0.0f, null or false instead of failing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndex(_cursor, "storyId");
      final int _cursorIndexOfXPosition = CursorUtil.getColumnIndex(_cursor, "xPosition");
      final int _cursorIndexOfYPosition = CursorUtil.getColumnIndex(_cursor, "yPosition");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndex(_cursor, "rotation");
      final int _cursorIndexOfShapeType = CursorUtil.getColumnIndex(_cursor, "shapeType");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfTypefacePath = CursorUtil.getColumnIndex(_cursor, "typefacePath");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndex(_cursor, "textColor");
      final int _cursorIndexOfBackgroundColor_1 = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndex(_cursor, "lineSpacing");
      final int _cursorIndexOfCharacterSpacing = CursorUtil.getColumnIndex(_cursor, "characterSpacing");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndex(_cursor, "alpha");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(_cursor, "isNew");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is routed to the list for its storyId; a row whose storyId is not a key of this
        // map is skipped.
        final ArrayList<Text> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Text _item_1;
          final long _tmpStoryId;
          if (_cursorIndexOfStoryId == -1) {
            _tmpStoryId = 0;
          } else {
            _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
          }
          final float _tmpXPosition;
          if (_cursorIndexOfXPosition == -1) {
            _tmpXPosition = 0.0f;
          } else {
            _tmpXPosition = _cursor.getFloat(_cursorIndexOfXPosition);
          }
          final float _tmpYPosition;
          if (_cursorIndexOfYPosition == -1) {
            _tmpYPosition = 0.0f;
          } else {
            _tmpYPosition = _cursor.getFloat(_cursorIndexOfYPosition);
          }
          final int _tmpWidth;
          if (_cursorIndexOfWidth == -1) {
            _tmpWidth = 0;
          } else {
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          }
          final int _tmpHeight;
          if (_cursorIndexOfHeight == -1) {
            _tmpHeight = 0;
          } else {
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          }
          final float _tmpRotation;
          if (_cursorIndexOfRotation == -1) {
            _tmpRotation = 0.0f;
          } else {
            _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
          }
          final String _tmpType;
          if (_cursorIndexOfShapeType == -1) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfShapeType);
          }
          final String _tmpText;
          if (_cursorIndexOfText == -1) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpTypefacePath;
          if (_cursorIndexOfTypefacePath == -1) {
            _tmpTypefacePath = null;
          } else {
            _tmpTypefacePath = _cursor.getString(_cursorIndexOfTypefacePath);
          }
          final int _tmpTextColor;
          if (_cursorIndexOfTextColor == -1) {
            _tmpTextColor = 0;
          } else {
            _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          }
          final int _tmpBackgroundColor;
          if (_cursorIndexOfBackgroundColor_1 == -1) {
            _tmpBackgroundColor = 0;
          } else {
            _tmpBackgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor_1);
          }
          final float _tmpLineSpacing;
          if (_cursorIndexOfLineSpacing == -1) {
            _tmpLineSpacing = 0.0f;
          } else {
            _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          }
          final float _tmpCharacterSpacing;
          if (_cursorIndexOfCharacterSpacing == -1) {
            _tmpCharacterSpacing = 0.0f;
          } else {
            _tmpCharacterSpacing = _cursor.getFloat(_cursorIndexOfCharacterSpacing);
          }
          final float _tmpAlpha;
          if (_cursorIndexOfAlpha == -1) {
            _tmpAlpha = 0.0f;
          } else {
            _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
          }
          final boolean _tmpIsNew;
          if (_cursorIndexOfIsNew == -1) {
            _tmpIsNew = false;
          } else {
            // isNew is stored as an integer, and any non-zero value reads as true, so 1 gives true
            // and 0 gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp != 0;
          }
          // As with Story, id is not a constructor argument; it is set after construction, and
          // only when the column is present.
          _item_1 = new Text(_tmpStoryId,_tmpXPosition,_tmpYPosition,_tmpWidth,_tmpHeight,_tmpRotation,_tmpType,_tmpText,_tmpTypefacePath,_tmpTextColor,_tmpBackgroundColor,_tmpLineSpacing,_tmpCharacterSpacing,_tmpAlpha,_tmpIsNew);
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each story's image list with CompleteImage objects, one per image row whose storyId is a
  // map key. Each image first needs its filter and adjustments, so the rows are read twice: once
  // to collect image ids for the two nested fetchers, and once to assemble. Empty input returns
  // without querying.
  private void __fetchRelationshipimageAscomMadeStoryEditorRoomDataCompleteImage(
      LongSparseArray<ArrayList<CompleteImage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Same chunking as for texts: the chunks hold the caller's own list objects, so results land
      // in the original map.
      LongSparseArray<ArrayList<CompleteImage>> _tmpInnerMap = new LongSparseArray<ArrayList<CompleteImage>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipimageAscomMadeStoryEditorRoomDataCompleteImage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CompleteImage>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipimageAscomMadeStoryEditorRoomDataCompleteImage(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`storyId`,`xPosition`,`yPosition`,`rotation`,`scale`,`path` FROM `image` WHERE `storyId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // true again allows a copied in-memory cursor, because this result is rewound and read a
    // second time below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "storyId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndex(_cursor, "storyId");
      final int _cursorIndexOfXPosition = CursorUtil.getColumnIndex(_cursor, "xPosition");
      final int _cursorIndexOfYPosition = CursorUtil.getColumnIndex(_cursor, "yPosition");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndex(_cursor, "rotation");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndex(_cursor, "scale");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "path");
      // Both maps are keyed by image id, not story id. The filter map is seeded with null values
      // so that its key set can be passed to the filter fetcher, which replaces each null with the
      // matching Filter when one exists.
      final LongSparseArray<Filter> _collectionTextFilter = new LongSparseArray<Filter>();
      final LongSparseArray<ArrayList<Adjustment>> _collectionTextAdjustmentList = new LongSparseArray<ArrayList<Adjustment>>();
      // First pass: registers every image id. A null put for the filter and a reused-or-new list
      // for adjustments mean a repeated id discards nothing.
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        _collectionTextFilter.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Adjustment> _tmpAdjustmentCollection = _collectionTextAdjustmentList.get(_tmpKey_1);
        if (_tmpAdjustmentCollection == null) {
          _tmpAdjustmentCollection = new ArrayList<Adjustment>();
          _collectionTextAdjustmentList.put(_tmpKey_1, _tmpAdjustmentCollection);
        }
      }
      // Rewinds, then loads filters and adjustments for all collected image ids before the second
      // pass builds objects that embed them.
      _cursor.moveToPosition(-1);
      __fetchRelationshipfilterAscomMadeStoryEditorRoomEntitiesFilter(_collectionTextFilter);
      __fetchRelationshipadjustmentAscomMadeStoryEditorRoomEntitiesAdjustment(_collectionTextAdjustmentList);
      // Second pass: each row is routed to the caller's list by its storyId, while its nested data
      // is looked up by the row's own image id.
      while(_cursor.moveToNext()) {
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<CompleteImage> _tmpRelation_1 = _map.get(_tmpKey_2);
        if (_tmpRelation_1 != null) {
          final CompleteImage _item_1;
          final ImageWithAdjustments _tmpText;
          // The ImageWithAdjustments is built unless every image column is absent or NULL; a
          // column missing from the cursor counts as NULL here.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfStoryId == -1 || _cursor.isNull(_cursorIndexOfStoryId)) && (_cursorIndexOfXPosition == -1 || _cursor.isNull(_cursorIndexOfXPosition)) && (_cursorIndexOfYPosition == -1 || _cursor.isNull(_cursorIndexOfYPosition)) && (_cursorIndexOfRotation == -1 || _cursor.isNull(_cursorIndexOfRotation)) && (_cursorIndexOfScale == -1 || _cursor.isNull(_cursorIndexOfScale)) && (_cursorIndexOfPath == -1 || _cursor.isNull(_cursorIndexOfPath)))) {
            final Image _tmpText_1;
            if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfStoryId == -1 || _cursor.isNull(_cursorIndexOfStoryId)) && (_cursorIndexOfXPosition == -1 || _cursor.isNull(_cursorIndexOfXPosition)) && (_cursorIndexOfYPosition == -1 || _cursor.isNull(_cursorIndexOfYPosition)) && (_cursorIndexOfRotation == -1 || _cursor.isNull(_cursorIndexOfRotation)) && (_cursorIndexOfScale == -1 || _cursor.isNull(_cursorIndexOfScale)) && (_cursorIndexOfPath == -1 || _cursor.isNull(_cursorIndexOfPath)))) {
              final long _tmpStoryId;
              if (_cursorIndexOfStoryId == -1) {
                _tmpStoryId = 0;
              } else {
                _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
              }
              final float _tmpXPosition;
              if (_cursorIndexOfXPosition == -1) {
                _tmpXPosition = 0.0f;
              } else {
                _tmpXPosition = _cursor.getFloat(_cursorIndexOfXPosition);
              }
              final float _tmpYPosition;
              if (_cursorIndexOfYPosition == -1) {
                _tmpYPosition = 0.0f;
              } else {
                _tmpYPosition = _cursor.getFloat(_cursorIndexOfYPosition);
              }
              final float _tmpRotation;
              if (_cursorIndexOfRotation == -1) {
                _tmpRotation = 0.0f;
              } else {
                _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
              }
              final float _tmpScale;
              if (_cursorIndexOfScale == -1) {
                _tmpScale = 0.0f;
              } else {
                _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
              }
              final String _tmpPath;
              if (_cursorIndexOfPath == -1) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              _tmpText_1 = new Image(_tmpStoryId,_tmpXPosition,_tmpYPosition,_tmpRotation,_tmpScale,_tmpPath);
              if (_cursorIndexOfId != -1) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpText_1.setId(_tmpId);
              }
            } else {
              _tmpText_1 = null;
            }
            // Falls back to an empty list when the image id has no entry, so the adjustments list
            // is never null.
            ArrayList<Adjustment> _tmpImageAdjustments = _collectionTextAdjustmentList.get(_cursor.getLong(_cursorIndexOfId));
            if (_tmpImageAdjustments == null) {
              _tmpImageAdjustments = new ArrayList<Adjustment>();
            }
            _tmpText = new ImageWithAdjustments(_tmpText_1,_tmpImageAdjustments);
          } else {
            _tmpText = null;
          }
          // Unlike the lists, the filter has no fallback, so an image with no filter row gets a
          // null Filter.
          final Filter _tmpFilter = _collectionTextFilter.get(_cursor.getLong(_cursorIndexOfId));
          _item_1 = new CompleteImage(_tmpText,_tmpFilter);
          _tmpRelation_1.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each key's null value with the Filter row whose imageId equals that key. Only one
  // Filter is kept per image: if several rows share an imageId, the one read last overwrites the
  // others. Keys with no row stay mapped to null.
  private void __fetchRelationshipfilterAscomMadeStoryEditorRoomEntitiesFilter(
      LongSparseArray<Filter> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Chunked like the list fetchers, but here values are replaced rather than filled in place,
      // so each chunk is seeded with nulls and its results are copied back into _map with putAll
      // after the recursive call.
      LongSparseArray<Filter> _tmpInnerMap = new LongSparseArray<Filter>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfilterAscomMadeStoryEditorRoomEntitiesFilter(_tmpInnerMap);
          // Copying back before the next chunk starts is what carries the fetched filters into the
          // caller's map; without it the caller would see only nulls.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Filter>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipfilterAscomMadeStoryEditorRoomEntitiesFilter(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`imageId`,`name`,`level` FROM `filter` WHERE `imageId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the imageId column no row can be matched, so every key keeps its null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "imageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // containsKey is used rather than get because every value starts as null, and get could
        // not tell a requested key from an absent one.
        if (_map.containsKey(_tmpKey)) {
          final Filter _item_1;
          final long _tmpImageId;
          if (_cursorIndexOfImageId == -1) {
            _tmpImageId = 0;
          } else {
            _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpLevel;
          if (_cursorIndexOfLevel == -1) {
            _tmpLevel = 0;
          } else {
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          }
          _item_1 = new Filter(_tmpImageId,_tmpName,_tmpLevel);
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          // put on an existing key overwrites the previous value, which is why the last matching
          // row wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every adjustment row to the list of the image whose id equals its imageId; images with
  // no rows keep their empty list. Unlike filters, all rows for an image are kept.
  private void __fetchRelationshipadjustmentAscomMadeStoryEditorRoomEntitiesAdjustment(
      LongSparseArray<ArrayList<Adjustment>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Chunked the same way as the text fetcher; the chunk maps share the caller's lists, so
      // nothing needs copying back.
      LongSparseArray<ArrayList<Adjustment>> _tmpInnerMap = new LongSparseArray<ArrayList<Adjustment>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipadjustmentAscomMadeStoryEditorRoomEntitiesAdjustment(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Adjustment>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipadjustmentAscomMadeStoryEditorRoomEntitiesAdjustment(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column set as the filter query, read from the adjustment table instead.
    _stringBuilder.append("SELECT `id`,`imageId`,`name`,`level` FROM `adjustment` WHERE `imageId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the imageId column every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "imageId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // get is enough here because every key maps to a non-null list; a null result means the
        // imageId was not requested, and the row is skipped.
        final ArrayList<Adjustment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Adjustment _item_1;
          final long _tmpImageId;
          if (_cursorIndexOfImageId == -1) {
            _tmpImageId = 0;
          } else {
            _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpLevel;
          if (_cursorIndexOfLevel == -1) {
            _tmpLevel = 0;
          } else {
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          }
          // The id is set after construction and only when its column exists; name and level fall
          // back to null and 0 when their columns are missing.
          _item_1 = new Adjustment(_tmpImageId,_tmpName,_tmpLevel);
          if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}

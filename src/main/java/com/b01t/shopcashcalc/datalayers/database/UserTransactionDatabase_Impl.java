package com.b01t.shopcashcalc.datalayers.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l0.o_2;

/**
 * Room database for three tables at schema version 1, with no auto-migrations and only the DAO's
 * type converters.
 */
public final class UserTransactionDatabase_Impl extends UserTransactionDatabase {
  private volatile UserTransactionDao _userTransactionDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // The first hash must equal the one stored in room_master_table below. A mismatch with an
    // existing database file stops the open, so the schema, hashes and version must change
    // together.
    return new RoomOpenDelegate(1, "af917c425f74bd73b6e4eb6c44258df8", "b9b5edf13df01a1215af1a46aabbf3db") {
      @Override
      public void createAllTables(o0.b_2 _db) {
        o0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `Category_Table` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT NOT NULL, `categoryIcon` INTEGER NOT NULL, `isDefaultCategory` INTEGER NOT NULL)");
        o0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `PaymentMode_Table` (`paymentModeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentModeName` TEXT NOT NULL, `isDefaultMode` INTEGER NOT NULL, `isRemoveByUser` INTEGER NOT NULL)");
        o0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `UserTransaction_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `amount` REAL NOT NULL, `category` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `date` INTEGER NOT NULL, `cashInOut` INTEGER NOT NULL)");
        // IF NOT EXISTS makes repeated creation harmless. INSERT OR REPLACE keeps a single master
        // row.
        o0.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        o0.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af917c425f74bd73b6e4eb6c44258df8')");
      }

      @Override
      public void dropAllTables(o0.b_2 _db) {
        // room_master_table is left in place, and its row is replaced when createAllTables runs.
        o0.a_2.a(_db, "DROP TABLE IF EXISTS `Category_Table`");
        o0.a_2.a(_db, "DROP TABLE IF EXISTS `PaymentMode_Table`");
        o0.a_2.a(_db, "DROP TABLE IF EXISTS `UserTransaction_Table`");
      }

      @Override
      public void onCreate(o0.b_2 _db) {
      }

      @Override
      public void onOpen(o0.b_2 _db) {
        // Must run on every open, or change tracking and LiveData queries stop updating.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(o0.b_2 _db) {
        l0.b_2.a(_db);
      }

      @Override
      public void onPostMigrate(o0.b_2 _db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(o0.b_2 _db) {
        // These entries must stay in step with the CREATE TABLE statements above. Any difference
        // fails validation with expected and found text.
        final HashMap<String, o_2.a_2> _columnsCategoryTable = new HashMap<String, o_2.a_2>(4);
        _columnsCategoryTable.put("categoryId", new o_2.a_2("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategoryTable.put("categoryName", new o_2.a_2("categoryName", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("categoryIcon", new o_2.a_2("categoryIcon", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("isDefaultCategory", new o_2.a_2("isDefaultCategory", "INTEGER", true, 0, null, 1));
        // The tables declare no foreign keys or indices. Adding one to the SQL requires adding it
        // here too.
        final HashSet _foreignKeysCategoryTable = new HashSet<>(0);
        final HashSet _indicesCategoryTable = new HashSet<>(0);
        final o_2 _infoCategoryTable = new o_2("Category_Table", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final o_2 _existingCategoryTable = o_2.a(_db, "Category_Table");
        // The first mismatching table returns at once, so later tables go unchecked.
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "Category_Table(com.b01t.shopcashcalc.datalayers.database.CategoryTable).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        final HashMap<String, o_2.a_2> _columnsPaymentModeTable = new HashMap<String, o_2.a_2>(4);
        _columnsPaymentModeTable.put("paymentModeId", new o_2.a_2("paymentModeId", "INTEGER", true, 1, null, 1));
        _columnsPaymentModeTable.put("paymentModeName", new o_2.a_2("paymentModeName", "TEXT", true, 0, null, 1));
        _columnsPaymentModeTable.put("isDefaultMode", new o_2.a_2("isDefaultMode", "INTEGER", true, 0, null, 1));
        _columnsPaymentModeTable.put("isRemoveByUser", new o_2.a_2("isRemoveByUser", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPaymentModeTable = new HashSet<>(0);
        final HashSet _indicesPaymentModeTable = new HashSet<>(0);
        final o_2 _infoPaymentModeTable = new o_2("PaymentMode_Table", _columnsPaymentModeTable, _foreignKeysPaymentModeTable, _indicesPaymentModeTable);
        final o_2 _existingPaymentModeTable = o_2.a(_db, "PaymentMode_Table");
        if (!_infoPaymentModeTable.equals(_existingPaymentModeTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "PaymentMode_Table(com.b01t.shopcashcalc.datalayers.database.PaymentModeTable).\n"
                  + " Expected:\n" + _infoPaymentModeTable + "\n"
                  + " Found:\n" + _existingPaymentModeTable);
        }
        final HashMap<String, o_2.a_2> _columnsUserTransactionTable = new HashMap<String, o_2.a_2>(7);
        _columnsUserTransactionTable.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserTransactionTable.put("name", new o_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUserTransactionTable.put("amount", new o_2.a_2("amount", "REAL", true, 0, null, 1));
        _columnsUserTransactionTable.put("category", new o_2.a_2("category", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("mode", new o_2.a_2("mode", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("date", new o_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("cashInOut", new o_2.a_2("cashInOut", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserTransactionTable = new HashSet<>(0);
        final HashSet _indicesUserTransactionTable = new HashSet<>(0);
        final o_2 _infoUserTransactionTable = new o_2("UserTransaction_Table", _columnsUserTransactionTable, _foreignKeysUserTransactionTable, _indicesUserTransactionTable);
        final o_2 _existingUserTransactionTable = o_2.a(_db, "UserTransaction_Table");
        if (!_infoUserTransactionTable.equals(_existingUserTransactionTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserTransaction_Table(com.b01t.shopcashcalc.datalayers.database.UserTransactionTable).\n"
                  + " Expected:\n" + _infoUserTransactionTable + "\n"
                  + " Found:\n" + _existingUserTransactionTable);
        }
        // Reached only when all three tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these tables are observed. A new table missing from this list never triggers updates.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category_Table","PaymentMode_Table","UserTransaction_Table");
  }

  @Override
  public void clearAllTables() {
    // Must list the same tables as the invalidation tracker.
    super.performClear(false, "Category_Table", "PaymentMode_Table", "UserTransaction_Table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserTransactionDao.class, UserTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends j0.a_2>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migrations exist, matching the empty list below.
    final HashSet<Class<? extends j0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<j0.b_2> getAutoMigrations(
      final Map<Class<? extends j0.a_2>, j0.a_2> autoMigrationSpecs) {
    final List<j0.b_2> _autoMigrations = new ArrayList<j0.b_2>();
    return _autoMigrations;
  }

  @Override
  public UserTransactionDao userTransactionDao() {
    // Double-checked locking. volatile makes a DAO built under the lock visible to other threads,
    // and at most one is created per database.
    if (_userTransactionDao != null) {
      return _userTransactionDao;
    } else {
      synchronized(this) {
        if(_userTransactionDao == null) {
          _userTransactionDao = new UserTransactionDao_Impl(this);
        }
        return _userTransactionDao;
      }
    }
  }
}

/*
 * Opens and checks a Room SQLite database holding categories, payment modes and user transactions.
 * The open delegate creates the three tables plus room_master_table, writes into it the identity
 * hash also passed to the delegate, starts invalidation tracking on each open, and on validation
 * compares each live table with its expected column layout, stopping at the first mismatch. The
 * invalidation tracker and the clear operation name the same three tables. The DAO is built lazily
 * once per database instance and shared after that.
 */
package com.b01t.shopcashcalc.datalayers.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class UserTransactionDatabase_Impl extends UserTransactionDatabase {
  /**
   * Holds the single DAO once built; volatile so that a thread seeing it non-null also sees the
   * fully constructed object, which the unlocked check in userTransactionDao relies on.
   */
  private volatile UserTransactionDao _userTransactionDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 and two hash strings; the first string is the one written into
    // room_master_table in createAllTables, so the two must stay identical.
    return new RoomOpenDelegate(1, "af917c425f74bd73b6e4eb6c44258df8", "b95500b4e78a81e2dae0b301dd6f0809") {
      @Override
      public void createAllTables(SQLiteConnection _db) {
        // Every table uses an autoincrementing integer key and every other column is NOT NULL;
        // these definitions must match the column maps in onValidateSchema exactly or validation
        // fails.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `Category_Table` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT NOT NULL, `categoryIcon` INTEGER NOT NULL, `isDefaultCategory` INTEGER NOT NULL)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `PaymentMode_Table` (`paymentModeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentModeName` TEXT NOT NULL, `isDefaultMode` INTEGER NOT NULL, `isRemoveByUser` INTEGER NOT NULL)");
        // date and cashInOut are INTEGER and amount is REAL, matching the long date and double
        // amount bounds the DAO declares.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `UserTransaction_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `amount` REAL NOT NULL, `category` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `date` INTEGER NOT NULL, `cashInOut` INTEGER NOT NULL)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with id 42 holds the hash; OR REPLACE overwrites that row rather than adding a
        // second one if this runs again.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af917c425f74bd73b6e4eb6c44258df8')");
      }

      @Override
      public void dropAllTables(SQLiteConnection _db) {
        // Only the three entity tables are dropped; room_master_table is kept, and the INSERT OR
        // REPLACE in createAllTables overwrites its hash row when that runs again.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `Category_Table`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `PaymentMode_Table`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `UserTransaction_Table`");
      }

      @Override
      public void onCreate(SQLiteConnection _db) {
      }

      @Override
      public void onOpen(SQLiteConnection _db) {
        // Runs on every open so the tracker built in createInvalidationTracker is set up on this
        // connection.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SQLiteConnection _db) {
        // Removes full-text-search sync triggers through Room's utility before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SQLiteConnection _db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection _db) {
        // Each Column gives name, SQL type, not-null flag, primary-key position (1 for the key
        // column, 0 for the rest) and no default; capacity 4 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsCategoryTable = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, 1));
        _columnsCategoryTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsCategoryTable.put("categoryIcon", new TableInfo.Column("categoryIcon", "INTEGER", true, 0, null, 1));
        _columnsCategoryTable.put("isDefaultCategory", new TableInfo.Column("isDefaultCategory", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, and these empty sets are part of the equality
        // check as well.
        final HashSet _foreignKeysCategoryTable = new HashSet<>(0);
        final HashSet _indicesCategoryTable = new HashSet<>(0);
        final TableInfo _infoCategoryTable = new TableInfo("Category_Table", _columnsCategoryTable, _foreignKeysCategoryTable, _indicesCategoryTable);
        final TableInfo _existingCategoryTable = TableInfo.read(_db, "Category_Table");
        // Any difference in columns, types, nullability or key position returns a failed result
        // with the expected and found layouts, and the tables after this one are not checked.
        if (!_infoCategoryTable.equals(_existingCategoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "Category_Table(com.b01t.shopcashcalc.datalayers.database.CategoryTable).\n"
                  + " Expected:\n" + _infoCategoryTable + "\n"
                  + " Found:\n" + _existingCategoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentModeTable = new HashMap<String, TableInfo.Column>(4);
        _columnsPaymentModeTable.put("paymentModeId", new TableInfo.Column("paymentModeId", "INTEGER", true, 1, null, 1));
        _columnsPaymentModeTable.put("paymentModeName", new TableInfo.Column("paymentModeName", "TEXT", true, 0, null, 1));
        _columnsPaymentModeTable.put("isDefaultMode", new TableInfo.Column("isDefaultMode", "INTEGER", true, 0, null, 1));
        _columnsPaymentModeTable.put("isRemoveByUser", new TableInfo.Column("isRemoveByUser", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPaymentModeTable = new HashSet<>(0);
        final HashSet _indicesPaymentModeTable = new HashSet<>(0);
        final TableInfo _infoPaymentModeTable = new TableInfo("PaymentMode_Table", _columnsPaymentModeTable, _foreignKeysPaymentModeTable, _indicesPaymentModeTable);
        final TableInfo _existingPaymentModeTable = TableInfo.read(_db, "PaymentMode_Table");
        if (!_infoPaymentModeTable.equals(_existingPaymentModeTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "PaymentMode_Table(com.b01t.shopcashcalc.datalayers.database.PaymentModeTable).\n"
                  + " Expected:\n" + _infoPaymentModeTable + "\n"
                  + " Found:\n" + _existingPaymentModeTable);
        }
        // Seven columns, hence capacity 7; only id carries primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserTransactionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsUserTransactionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserTransactionTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserTransactionTable.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsUserTransactionTable.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsUserTransactionTable.put("cashInOut", new TableInfo.Column("cashInOut", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserTransactionTable = new HashSet<>(0);
        final HashSet _indicesUserTransactionTable = new HashSet<>(0);
        final TableInfo _infoUserTransactionTable = new TableInfo("UserTransaction_Table", _columnsUserTransactionTable, _foreignKeysUserTransactionTable, _indicesUserTransactionTable);
        final TableInfo _existingUserTransactionTable = TableInfo.read(_db, "UserTransaction_Table");
        if (!_infoUserTransactionTable.equals(_existingUserTransactionTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "UserTransaction_Table(com.b01t.shopcashcalc.datalayers.database.UserTransactionTable).\n"
                  + " Expected:\n" + _infoUserTransactionTable + "\n"
                  + " Found:\n" + _existingUserTransactionTable);
        }
        // Reached only when all three tables matched their expected layouts.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so both maps are empty and the tracker watches only
    // the three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category_Table","PaymentMode_Table","UserTransaction_Table");
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to handle while clearing; this table list must
    // stay in step with createAllTables.
    super.performClear(false, "Category_Table", "PaymentMode_Table", "UserTransaction_Table");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers converter requirements only for the DAO, taken from UserTransactionDao_Impl.
    _typeConvertersMap.put(UserTransactionDao.class, UserTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this method and
    // getAutoMigrations both return new empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserTransactionDao userTransactionDao() {
    // Fast path without locking once the DAO already exists.
    if (_userTransactionDao != null) {
      return _userTransactionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and taking the monitor; without this, two instances could be created.
        if(_userTransactionDao == null) {
          _userTransactionDao = new UserTransactionDao_Impl(this);
        }
        return _userTransactionDao;
      }
    }
  }
}

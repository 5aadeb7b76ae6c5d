/*
 * Implements the DAO for user transactions, categories and payment modes on a Room database by
 * running prepared SQLite statements. Entity inserts, the entity delete and the two entity updates
 * go through six adapters built once in the constructor; each adapter pairs a fixed SQL string
 * with a binder that copies getters into numbered parameters. Reads and the id-based deletes and
 * updates prepare a statement inside DBUtil.performBlocking, bind arguments, step through rows and
 * rebuild entities field by field. Booleans are stored as 1/0 integers, and ints are read back by
 * narrowing longs. Three methods return LiveData tied to a table name, and
 * getFilterTransactionList builds its SQL from the sizes of its list arguments before binding them
 * in the same order.
 */
package com.b01t.shopcashcalc.datalayers.database;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.b01t.shopcashcalc.datalayers.model.TotalAmountAndCountOfInOutModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method here either hands work to DBUtil.performBlocking on the shared database or, for the
 * LiveData methods, to the invalidation tracker. Each statement is closed in a finally block, so a
 * thrown exception while binding or stepping still releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserTransactionDao_Impl implements UserTransactionDao {
  // Database handle passed to every performBlocking call and used to reach the invalidation
  // tracker; the lambdas shadow it with their own connection parameter of the same name.
  private final RoomDatabase __db;

  // Insert adapter for transactions; the only path by which insertTransaction writes a row.
  private final EntityInsertAdapter<UserTransactionTable> __insertAdapterOfUserTransactionTable;

  // Insert adapter for categories, used only by insertCategory.
  private final EntityInsertAdapter<CategoryTable> __insertAdapterOfCategoryTable;

  // Insert adapter for payment modes, used only by insertMode.
  private final EntityInsertAdapter<PaymentModeTable> __insertAdapterOfPaymentModeTable;

  // Delete adapter that matches transactions by id alone; the other fields of the passed entity
  // are ignored.
  private final EntityDeleteOrUpdateAdapter<UserTransactionTable> __deleteAdapterOfUserTransactionTable;

  // Update adapter that rewrites every payment-mode column of the row whose id matches the entity.
  private final EntityDeleteOrUpdateAdapter<PaymentModeTable> __updateAdapterOfPaymentModeTable;

  // Update adapter that rewrites every transaction column of the row whose id matches the entity.
  private final EntityDeleteOrUpdateAdapter<UserTransactionTable> __updateAdapterOfUserTransactionTable;

  // Builds all six adapters eagerly, so the SQL strings and binders exist before any method runs;
  // nothing here touches the database yet.
  public UserTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserTransactionTable = new EntityInsertAdapter<UserTransactionTable>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity that still has the default id
        // 0 is inserted without an explicit key and SQLite picks one if the column is an integer
        // primary key; any non-zero id is inserted as given. OR ABORT makes a key or constraint
        // clash fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `UserTransaction_Table` (`id`,`name`,`amount`,`category`,`mode`,`date`,`cashInOut`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, UserTransactionTable value) {
        // Parameter positions must follow the column list in the SQL above: 1 id, 2 name, 3
        // amount, 4 category, 5 mode, 6 date, 7 cashInOut.
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL rather than passed to bindText.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        // Amount is stored as a floating-point value, so it keeps any fractional part.
        stmt.bindDouble(3, value.getAmount());
        stmt.bindLong(4, value.getCategory());
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getDate());
        final int _tmp;
        // The cashInOut flag is written as 1 for true and 0 for false; the read paths treat any
        // non-zero value as true, and getInTransaction and getOutTransaction filter on exactly 1
        // and 0.
        _tmp = value.getCashInOut() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__insertAdapterOfCategoryTable = new EntityInsertAdapter<CategoryTable>() {
      @Override
      protected String createQuery() {
        // Same nullif rule as the transaction insert: a categoryId of 0 is sent as NULL, so the
        // database can assign the key.
        return "INSERT OR ABORT INTO `Category_Table` (`categoryId`,`categoryName`,`categoryIcon`,`isDefaultCategory`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, CategoryTable value) {
        stmt.bindLong(1, value.getCategoryId());
        if (value.getCategoryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getCategoryName());
        }
        stmt.bindLong(3, value.getCategoryIcon());
        final int _tmp;
        // isDefaultCategory is stored as 1 or 0, matching how getCategories turns it back into a
        // boolean.
        _tmp = value.isDefaultCategory() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__insertAdapterOfPaymentModeTable = new EntityInsertAdapter<PaymentModeTable>() {
      @Override
      protected String createQuery() {
        // A paymentModeId of 0 is inserted as NULL through nullif; both flags follow as 1/0
        // integers in parameters 3 and 4.
        return "INSERT OR ABORT INTO `PaymentMode_Table` (`paymentModeId`,`paymentModeName`,`isDefaultMode`,`isRemoveByUser`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, PaymentModeTable value) {
        stmt.bindLong(1, value.getPaymentModeId());
        if (value.getPaymentModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getPaymentModeName());
        }
        // Both booleans are converted separately; swapping parameters 3 and 4 would silently
        // exchange the default and removed flags.
        final int _tmp;
        _tmp = value.isDefaultMode() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoveByUser() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__deleteAdapterOfUserTransactionTable = new EntityDeleteOrUpdateAdapter<UserTransactionTable>() {
      @Override
      protected String createQuery() {
        // Deletes by primary key only; if no row has that id the statement changes nothing and
        // raises no error.
        return "DELETE FROM `UserTransaction_Table` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, UserTransactionTable value) {
        // Only the id is bound, so an entity with stale field values still deletes the right row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPaymentModeTable = new EntityDeleteOrUpdateAdapter<PaymentModeTable>() {
      @Override
      protected String createQuery() {
        // The id is both set and matched, so this update cannot move a row to a new key unless the
        // entity's id differs from the row it was read from, in which case no row matches.
        return "UPDATE OR ABORT `PaymentMode_Table` SET `paymentModeId` = ?,`paymentModeName` = ?,`isDefaultMode` = ?,`isRemoveByUser` = ? WHERE `paymentModeId` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, PaymentModeTable value) {
        // Parameter 1 is the new id value and parameter 5 is the WHERE key; both come from the
        // same getter.
        stmt.bindLong(1, value.getPaymentModeId());
        if (value.getPaymentModeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getPaymentModeName());
        }
        final int _tmp;
        _tmp = value.isDefaultMode() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isRemoveByUser() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Binding the id again as the fifth parameter is what selects the row to update.
        stmt.bindLong(5, value.getPaymentModeId());
      }
    };
    this.__updateAdapterOfUserTransactionTable = new EntityDeleteOrUpdateAdapter<UserTransactionTable>() {
      @Override
      protected String createQuery() {
        // Eight parameters: seven column values, then the id again for the WHERE clause; OR ABORT
        // fails the statement on a constraint clash.
        return "UPDATE OR ABORT `UserTransaction_Table` SET `id` = ?,`name` = ?,`amount` = ?,`category` = ?,`mode` = ?,`date` = ?,`cashInOut` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, UserTransactionTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        stmt.bindDouble(3, value.getAmount());
        stmt.bindLong(4, value.getCategory());
        stmt.bindLong(5, value.getMode());
        stmt.bindLong(6, value.getDate());
        final int _tmp;
        _tmp = value.getCashInOut() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The trailing id bind picks the row; if no row has this id, nothing is updated.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  // Returns an empty list because every column here is a primitive, String or boolean converted
  // inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertTransaction(final UserTransactionTable userTransactionTable) {
    // Writes pass read-only false and transaction true to performBlocking, so the insert runs
    // inside a transaction on a writable connection and the call blocks the current thread until
    // it finishes.
    return DBUtil.performBlocking(__db, false, true, (__db) -> {
      // Returns the row id SQLite assigned or used for the new row, which is the generated key
      // when the entity id was 0.
      return __insertAdapterOfUserTransactionTable.insertAndReturnId(__db, userTransactionTable);
    });
  }

  @Override
  public void deleteUserTransaction(final UserTransactionTable userTransactionTable) {
    // Runs the delete adapter in a write transaction; the lambda returns null because the method
    // has no result.
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      // The adapter reports how many rows it affected, but that count is discarded, so callers
      // cannot tell whether a row existed.
      __deleteAdapterOfUserTransactionTable.handle(__db, userTransactionTable);
      return null;
    });
  }

  @Override
  public int getModeNameToPaymentId(final String paymentModeName) {
    // Reads pass read-only true and transaction false; the lookup returns the id of the first
    // payment mode whose name equals the argument exactly.
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      final String _sql = "SELECT paymentModeId FROM PaymentMode_Table WHERE paymentModeName=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null name is bound as NULL, and "= NULL" never matches in SQL, so a null argument
        // always yields 0.
        if (paymentModeName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paymentModeName);
        }
        // 0 is returned when no row matches, so it cannot be told apart from a mode whose stored
        // id is 0. The long id is narrowed to int, which keeps only its low 32 bits.
        return _stmt.step() ? (int) (_stmt.getLong(0)) : 0;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<UserTransactionTable> getAllUserTransaction() {
    // Loads every transaction row with no filter or ordering, so the list order is whatever SQLite
    // returns.
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      final String _sql = "SELECT * FROM UserTransaction_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        // Column positions are looked up by name once before stepping, so the code does not depend
        // on the column order of SELECT *; a missing column throws here before any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        // An empty table yields an empty list, never null.
        final List<UserTransactionTable> _result = new ArrayList<UserTransactionTable>();
        while (_stmt.step()) {
          final UserTransactionTable _item;
          final int _tmpId;
          // Ids, category and mode are stored as 64-bit integers and narrowed to int on read.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          // isNull is checked before getText so a NULL name stays null in the entity.
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          // The date column is kept as a long with no conversion, so whatever unit was stored is
          // returned unchanged.
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          // Any non-zero stored value reads as true; only 0 reads as false.
          _tmpCashInOut = _tmp != 0;
          // Arguments follow the UserTransactionTable constructor order: id, name, amount,
          // category, mode, date, cashInOut.
          _item = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<UserTransactionTable> getOutTransaction() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Returns only rows whose cashInOut is stored as 0, which the write adapters produce for
      // false.
      final String _sql = "SELECT * FROM UserTransaction_Table WHERE cashInOut=0";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        final List<UserTransactionTable> _result = new ArrayList<UserTransactionTable>();
        while (_stmt.step()) {
          final UserTransactionTable _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          // The row was already filtered on cashInOut=0, so this flag is false for every returned
          // item.
          _tmpCashInOut = _tmp != 0;
          _item = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<TotalAmountAndCountOfInOutModel> getTotalAmountOfCashInOut() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Groups all transactions by cashInOut and returns, per group, the sum and count of amounts;
      // with only 0 and 1 written by the adapters there are at most two rows, and an empty table
      // gives an empty list. COUNT(ut.amount) skips rows whose amount is NULL.
      final String _sql = "SELECT SUM(ut.amount) AS totalAmount,COUNT(ut.amount) AS totalCountOfTransaction ,cashInOut FROM UserTransaction_Table ut GROUP BY cashInOut";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final List<TotalAmountAndCountOfInOutModel> _result = new ArrayList<TotalAmountAndCountOfInOutModel>();
        while (_stmt.step()) {
          final TotalAmountAndCountOfInOutModel _item;
          final double _tmpTotalAmount;
          // Columns are read by position, so the SELECT list order totalAmount,
          // totalCountOfTransaction, cashInOut must stay as written.
          _tmpTotalAmount = _stmt.getDouble(0);
          final long _tmpTotalCountOfTransaction;
          _tmpTotalCountOfTransaction = _stmt.getLong(1);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(2));
          _tmpCashInOut = _tmp != 0;
          // Example: incoming rows of 10 and 5 and one outgoing row of 3 give two items, (15.0, 2,
          // true) and (3.0, 1, false), in whatever group order SQLite returns.
          _item = new TotalAmountAndCountOfInOutModel(_tmpTotalAmount,_tmpTotalCountOfTransaction,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<UserTransactionTable> getInTransaction() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Returns only rows whose cashInOut is stored as exactly 1; a row stored with another
      // non-zero value would read as true elsewhere but is not selected here.
      final String _sql = "SELECT * FROM UserTransaction_Table WHERE cashInOut=1";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        final List<UserTransactionTable> _result = new ArrayList<UserTransactionTable>();
        while (_stmt.step()) {
          final UserTransactionTable _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          _tmpCashInOut = _tmp != 0;
          _item = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public UserTransactionTable getSelectedIdUserTransaction(final int userTransactionId) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Looks up one transaction by id and binds the int argument as a long.
      final String _sql = "SELECT * FROM UserTransaction_Table WHERE id=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userTransactionId);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        final UserTransactionTable _result;
        // Only the first row is read; an id matches at most one row when it is the primary key.
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          _tmpCashInOut = _tmp != 0;
          _result = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
        } else {
          // No matching row gives null, so callers must check before using the result.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateUserTransactionTable(final UserTransactionTable userTransactionTable2) {
    // Runs the update adapter in a write transaction; the number of updated rows is not returned.
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      // The entity's id decides which row changes, so an entity whose id is 0 or absent from the
      // table updates nothing.
      __updateAdapterOfUserTransactionTable.handle(__db, userTransactionTable2);
      return null;
    });
  }

  @Override
  public List<PaymentModeTable> getPaymentMode() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Returns every payment mode, including those with isRemoveByUser set.
      final String _sql = "SELECT * FROM PaymentMode_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfPaymentModeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeId");
        final int _cursorIndexOfPaymentModeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeName");
        final int _cursorIndexOfIsDefaultMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultMode");
        final int _cursorIndexOfIsRemoveByUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveByUser");
        final List<PaymentModeTable> _result = new ArrayList<PaymentModeTable>();
        while (_stmt.step()) {
          final PaymentModeTable _item;
          final int _tmpPaymentModeId;
          _tmpPaymentModeId = (int) (_stmt.getLong(_cursorIndexOfPaymentModeId));
          final String _tmpPaymentModeName;
          if (_stmt.isNull(_cursorIndexOfPaymentModeName)) {
            _tmpPaymentModeName = null;
          } else {
            _tmpPaymentModeName = _stmt.getText(_cursorIndexOfPaymentModeName);
          }
          final boolean _tmpIsDefaultMode;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultMode));
          // Each boolean column is read as an integer and turned true for any non-zero value.
          _tmpIsDefaultMode = _tmp != 0;
          final boolean _tmpIsRemoveByUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRemoveByUser));
          _tmpIsRemoveByUser = _tmp_1 != 0;
          _item = new PaymentModeTable(_tmpPaymentModeId,_tmpPaymentModeName,_tmpIsDefaultMode,_tmpIsRemoveByUser);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PaymentModeTable> getShowPaymentMode() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Same mapping as getPaymentMode but keeps only rows whose isRemoveByUser is stored as 0.
      final String _sql = "SELECT * FROM PaymentMode_Table WHERE isRemoveByUser=0";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfPaymentModeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeId");
        final int _cursorIndexOfPaymentModeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeName");
        final int _cursorIndexOfIsDefaultMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultMode");
        final int _cursorIndexOfIsRemoveByUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveByUser");
        final List<PaymentModeTable> _result = new ArrayList<PaymentModeTable>();
        while (_stmt.step()) {
          final PaymentModeTable _item;
          final int _tmpPaymentModeId;
          _tmpPaymentModeId = (int) (_stmt.getLong(_cursorIndexOfPaymentModeId));
          final String _tmpPaymentModeName;
          if (_stmt.isNull(_cursorIndexOfPaymentModeName)) {
            _tmpPaymentModeName = null;
          } else {
            _tmpPaymentModeName = _stmt.getText(_cursorIndexOfPaymentModeName);
          }
          final boolean _tmpIsDefaultMode;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultMode));
          _tmpIsDefaultMode = _tmp != 0;
          final boolean _tmpIsRemoveByUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRemoveByUser));
          _tmpIsRemoveByUser = _tmp_1 != 0;
          _item = new PaymentModeTable(_tmpPaymentModeId,_tmpPaymentModeName,_tmpIsDefaultMode,_tmpIsRemoveByUser);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long insertMode(final PaymentModeTable paymentModeTable) {
    // Inserts a payment mode in a write transaction and returns its row id; a duplicate key aborts
    // the statement and the exception propagates to the caller.
    return DBUtil.performBlocking(__db, false, true, (__db) -> {
      return __insertAdapterOfPaymentModeTable.insertAndReturnId(__db, paymentModeTable);
    });
  }

  @Override
  public void updatePaymentModeTable(final PaymentModeTable paymentModeTable2) {
    // Rewrites every column of the payment mode whose id matches the entity; this is how the
    // removed and default flags are changed.
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      __updateAdapterOfPaymentModeTable.handle(__db, paymentModeTable2);
      return null;
    });
  }

  @Override
  public void deleteUserTransaction(final int transactionId) {
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      // Deletes by a bare id without loading the entity first; a missing id changes nothing.
      final String _sql = "DELETE FROM UserTransaction_Table WHERE id =?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, transactionId);
        // A single step executes the DELETE; it returns no rows, so its result is not checked.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void updateCategoryID(final int categoryId, final int transactionId) {
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      // Moves one transaction to another category by rewriting only the category column; the other
      // columns keep their values.
      final String _sql = "UPDATE UserTransaction_Table SET category =? WHERE id =?  ";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameter 1 is the new category and parameter 2 the transaction id, the same order as
        // the method arguments; swapping them would update the wrong row.
        _stmt.bindLong(_argIndex, categoryId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, transactionId);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List<CategoryTable> getCategories() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Returns every category row, including default ones, in whatever order SQLite returns.
      final String _sql = "SELECT * FROM Category_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _cursorIndexOfCategoryIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIcon");
        final int _cursorIndexOfIsDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultCategory");
        final List<CategoryTable> _result = new ArrayList<CategoryTable>();
        while (_stmt.step()) {
          final CategoryTable _item;
          final int _tmpCategoryId;
          _tmpCategoryId = (int) (_stmt.getLong(_cursorIndexOfCategoryId));
          final String _tmpCategoryName;
          if (_stmt.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName);
          }
          final int _tmpCategoryIcon;
          _tmpCategoryIcon = (int) (_stmt.getLong(_cursorIndexOfCategoryIcon));
          final boolean _tmpIsDefaultCategory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultCategory));
          _tmpIsDefaultCategory = _tmp != 0;
          _item = new CategoryTable(_tmpCategoryId,_tmpCategoryName,_tmpCategoryIcon,_tmpIsDefaultCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getCategoryNameToCategoryId(final String categoryName) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // SQLite matches table names without regard to case, so category_table names the same table
      // as Category_Table. An exact, case-sensitive name match is required for the = comparison.
      final String _sql = "SELECT categoryId FROM category_table WHERE categoryName=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryName);
        }
        // Returns 0 when no category has that name, and also for a null name, since NULL never
        // equals anything.
        return _stmt.step() ? (int) (_stmt.getLong(0)) : 0;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long insertCategory(final CategoryTable categoryTable) {
    return DBUtil.performBlocking(__db, false, true, (__db) -> {
      // Inserts a category in a write transaction and returns its row id, which is the generated
      // key when categoryId was 0.
      return __insertAdapterOfCategoryTable.insertAndReturnId(__db, categoryTable);
    });
  }

  @Override
  public void deleteCategory(final int categoryID) {
    DBUtil.performBlocking(__db, false, true, (__db) -> {
      // Deletes one category by id; this statement touches only the category table.
      final String _sql = "DELETE FROM category_table WHERE categoryId =?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryID);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public LiveData<List<CategoryTable>> getLiveCategories() {
    // Returns LiveData that runs the query when observed and runs it again whenever a write
    // through this database invalidates Category_Table; the false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Category_Table"}, false, (__db) -> {
      final String _sql = "SELECT * FROM Category_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _cursorIndexOfCategoryIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIcon");
        final int _cursorIndexOfIsDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultCategory");
        final List<CategoryTable> _result = new ArrayList<CategoryTable>();
        while (_stmt.step()) {
          final CategoryTable _item;
          final int _tmpCategoryId;
          _tmpCategoryId = (int) (_stmt.getLong(_cursorIndexOfCategoryId));
          final String _tmpCategoryName;
          if (_stmt.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName);
          }
          final int _tmpCategoryIcon;
          _tmpCategoryIcon = (int) (_stmt.getLong(_cursorIndexOfCategoryIcon));
          final boolean _tmpIsDefaultCategory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultCategory));
          _tmpIsDefaultCategory = _tmp != 0;
          _item = new CategoryTable(_tmpCategoryId,_tmpCategoryName,_tmpCategoryIcon,_tmpIsDefaultCategory);
          _result.add(_item);
        }
        // Each re-run builds a fresh list, so observers receive a new list object after every
        // change.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<UserTransactionTable> getSameCategoryDate(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Returns all transactions assigned to the given category id, regardless of cashInOut, with
      // no ordering.
      final String _sql = "SELECT * FROM UserTransaction_Table WHERE category=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        final List<UserTransactionTable> _result = new ArrayList<UserTransactionTable>();
        while (_stmt.step()) {
          final UserTransactionTable _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          _tmpCashInOut = _tmp != 0;
          _item = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<TotalAmountAndCountOfInOutModel> getSelectedCategoryTotalAmountAndCount(
      final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Same grouping as getTotalAmountOfCashInOut but limited to one category: at most one row
      // per cashInOut value, and an empty list when the category has no transactions.
      final String _sql = "SELECT SUM(ut.amount) as totalAmount,COUNT(ut.amount) as totalCountOfTransaction ,cashInOut FROM UserTransaction_Table ut WHERE category=? GROUP BY cashInOut";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final List<TotalAmountAndCountOfInOutModel> _result = new ArrayList<TotalAmountAndCountOfInOutModel>();
        while (_stmt.step()) {
          final TotalAmountAndCountOfInOutModel _item;
          final double _tmpTotalAmount;
          _tmpTotalAmount = _stmt.getDouble(0);
          final long _tmpTotalCountOfTransaction;
          _tmpTotalCountOfTransaction = _stmt.getLong(1);
          final boolean _tmpCashInOut;
          final int _tmp;
          // The group's cashInOut is read from position 2 and any non-zero value becomes true.
          _tmp = (int) (_stmt.getLong(2));
          _tmpCashInOut = _tmp != 0;
          _item = new TotalAmountAndCountOfInOutModel(_tmpTotalAmount,_tmpTotalCountOfTransaction,_tmpCashInOut);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isPaymentNameInDatabase(final String paymentModeName) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // LIKE compares case-insensitively for ASCII letters and treats % and _ in the argument as
      // wildcards, so "cash" also matches "Cash" and "c%" matches any name starting with c.
      final String _sql = "SELECT * FROM PaymentMode_Table WHERE paymentModeName LIKE ?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        if (paymentModeName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, paymentModeName);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          // The result comes from the first column of the first matching row, not from a count, so
          // it is true only when a row matches and that column is non-zero; no match or a null
          // name gives false.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public boolean isCategoryNameInDatabase(final String categoryName) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Same rule as isPaymentNameInDatabase: case-insensitive LIKE with wildcards honored, and
      // the answer is the first column of the first matching row read as non-zero.
      final String _sql = "SELECT * FROM Category_Table WHERE categoryName LIKE ?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryName);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public CategoryTable getCategoryItem(final int categoryId) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Loads one category by id, reading only the first row and returning null when none matches.
      final String _sql = "SELECT * FROM Category_Table  WHERE categoryId=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, categoryId);
        final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _cursorIndexOfCategoryIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryIcon");
        final int _cursorIndexOfIsDefaultCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultCategory");
        final CategoryTable _result;
        if (_stmt.step()) {
          final int _tmpCategoryId;
          _tmpCategoryId = (int) (_stmt.getLong(_cursorIndexOfCategoryId));
          final String _tmpCategoryName;
          if (_stmt.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_cursorIndexOfCategoryName);
          }
          final int _tmpCategoryIcon;
          _tmpCategoryIcon = (int) (_stmt.getLong(_cursorIndexOfCategoryIcon));
          final boolean _tmpIsDefaultCategory;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultCategory));
          _tmpIsDefaultCategory = _tmp != 0;
          _result = new CategoryTable(_tmpCategoryId,_tmpCategoryName,_tmpCategoryIcon,_tmpIsDefaultCategory);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PaymentModeTable getPaymentModeItem(final int paymentModeId) {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Loads one payment mode by id regardless of its isRemoveByUser flag, returning null when
      // none matches.
      final String _sql = "SELECT * FROM PaymentMode_Table  WHERE paymentModeId=?";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, paymentModeId);
        final int _cursorIndexOfPaymentModeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeId");
        final int _cursorIndexOfPaymentModeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeName");
        final int _cursorIndexOfIsDefaultMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultMode");
        final int _cursorIndexOfIsRemoveByUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveByUser");
        final PaymentModeTable _result;
        if (_stmt.step()) {
          final int _tmpPaymentModeId;
          _tmpPaymentModeId = (int) (_stmt.getLong(_cursorIndexOfPaymentModeId));
          final String _tmpPaymentModeName;
          if (_stmt.isNull(_cursorIndexOfPaymentModeName)) {
            _tmpPaymentModeName = null;
          } else {
            _tmpPaymentModeName = _stmt.getText(_cursorIndexOfPaymentModeName);
          }
          final boolean _tmpIsDefaultMode;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultMode));
          _tmpIsDefaultMode = _tmp != 0;
          final boolean _tmpIsRemoveByUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRemoveByUser));
          _tmpIsRemoveByUser = _tmp_1 != 0;
          _result = new PaymentModeTable(_tmpPaymentModeId,_tmpPaymentModeName,_tmpIsDefaultMode,_tmpIsRemoveByUser);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PaymentModeTable>> getLivePaymentModeWithRemoveByUser() {
    // LiveData over every payment mode, removed ones included, re-queried whenever
    // PaymentMode_Table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentMode_Table"}, false, (__db) -> {
      final String _sql = "SELECT * FROM PaymentMode_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfPaymentModeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeId");
        final int _cursorIndexOfPaymentModeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeName");
        final int _cursorIndexOfIsDefaultMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultMode");
        final int _cursorIndexOfIsRemoveByUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveByUser");
        final List<PaymentModeTable> _result = new ArrayList<PaymentModeTable>();
        while (_stmt.step()) {
          final PaymentModeTable _item;
          final int _tmpPaymentModeId;
          _tmpPaymentModeId = (int) (_stmt.getLong(_cursorIndexOfPaymentModeId));
          final String _tmpPaymentModeName;
          if (_stmt.isNull(_cursorIndexOfPaymentModeName)) {
            _tmpPaymentModeName = null;
          } else {
            _tmpPaymentModeName = _stmt.getText(_cursorIndexOfPaymentModeName);
          }
          final boolean _tmpIsDefaultMode;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultMode));
          _tmpIsDefaultMode = _tmp != 0;
          final boolean _tmpIsRemoveByUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRemoveByUser));
          _tmpIsRemoveByUser = _tmp_1 != 0;
          _item = new PaymentModeTable(_tmpPaymentModeId,_tmpPaymentModeName,_tmpIsDefaultMode,_tmpIsRemoveByUser);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<List<PaymentModeTable>> getLivePaymentMode() {
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentMode_Table"}, false, (__db) -> {
      // LiveData over payment modes with isRemoveByUser stored as 0; it watches the same table as
      // the unfiltered version, so any payment-mode write refreshes both.
      final String _sql = "SELECT * FROM PaymentMode_Table WHERE isRemoveByUser=0";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final int _cursorIndexOfPaymentModeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeId");
        final int _cursorIndexOfPaymentModeName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paymentModeName");
        final int _cursorIndexOfIsDefaultMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDefaultMode");
        final int _cursorIndexOfIsRemoveByUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveByUser");
        final List<PaymentModeTable> _result = new ArrayList<PaymentModeTable>();
        while (_stmt.step()) {
          final PaymentModeTable _item;
          final int _tmpPaymentModeId;
          _tmpPaymentModeId = (int) (_stmt.getLong(_cursorIndexOfPaymentModeId));
          final String _tmpPaymentModeName;
          if (_stmt.isNull(_cursorIndexOfPaymentModeName)) {
            _tmpPaymentModeName = null;
          } else {
            _tmpPaymentModeName = _stmt.getText(_cursorIndexOfPaymentModeName);
          }
          final boolean _tmpIsDefaultMode;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsDefaultMode));
          _tmpIsDefaultMode = _tmp != 0;
          final boolean _tmpIsRemoveByUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRemoveByUser));
          _tmpIsRemoveByUser = _tmp_1 != 0;
          _item = new PaymentModeTable(_tmpPaymentModeId,_tmpPaymentModeName,_tmpIsDefaultMode,_tmpIsRemoveByUser);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<UserTransactionTable> getFilterTransactionList(final List<Boolean> cashInOutList,
      final List<Integer> categoryList, final List<Integer> modeList, final double minAmount,
      final double maxAmount, final long minDate, final long maxDate) {
    // The SQL is assembled before entering performBlocking because the number of IN placeholders
    // depends on the three list sizes; all four list-free bounds use single placeholders.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM UserTransaction_Table WHERE cashInOut IN(");
    // Each list is read with size() here and iterated later, so all three must be non-null and
    // must not change size in between, or the bound count will not match the placeholders.
    final int _inputSize = cashInOutList.size();
    // An empty list appends no placeholders, giving IN (), which SQLite accepts and which matches
    // no rows, so any empty filter list makes the whole result empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND category IN (");
    final int _inputSize_1 = categoryList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND mode IN (");
    final int _inputSize_2 = modeList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // BETWEEN includes both ends, so amounts equal to minAmount or maxAmount and dates equal to
    // minDate or maxDate are kept; a min above its max returns no rows.
    _stringBuilder.append(") AND amount BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND date BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    // Example: 2 flags, 3 categories and 1 mode give placeholders 1-2 for cashInOut, 3-5 for
    // category, 6 for mode, then 7 and 8 for the amount range and 9 and 10 for the date range.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        int _argIndex = 1;
        // Flags are bound as 1 or 0 to match how cashInOut is stored; a null element is bound as
        // NULL, which never matches in an IN list.
        for (Boolean _item : cashInOutList) {
          final Integer _tmp;
          if (_item == null) {
            _tmp = null;
          } else {
            _tmp = _item ? 1 : 0;
          }
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _tmp);
          }
          _argIndex++;
        }
        // The start of each list's block is recomputed from the sizes rather than trusted from the
        // previous loop, so each block begins at 1 plus the sizes of the lists before it.
        _argIndex = 1 + _inputSize;
        // Category ids are bound as longs; null entries become NULL and match nothing.
        for (Integer _item_1 : categoryList) {
          if (_item_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item_1);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize + _inputSize_1;
        for (Integer _item_2 : modeList) {
          if (_item_2 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item_2);
          }
          _argIndex++;
        }
        // The four range bounds follow all list placeholders; with the sizes 2, 3 and 1 above,
        // minAmount lands at 7 and maxDate at 10.
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2;
        _stmt.bindDouble(_argIndex, minAmount);
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + 1;
        _stmt.bindDouble(_argIndex, maxAmount);
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + 1 + 1;
        _stmt.bindLong(_argIndex, minDate);
        _argIndex = 1 + _inputSize + _inputSize_1 + _inputSize_2 + 1 + 1 + 1;
        _stmt.bindLong(_argIndex, maxDate);
        // Column lookups happen after binding but before the first step; the row mapping below is
        // the same as in getAllUserTransaction.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _cursorIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _cursorIndexOfMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mode");
        final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _cursorIndexOfCashInOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cashInOut");
        final List<UserTransactionTable> _result = new ArrayList<UserTransactionTable>();
        while (_stmt.step()) {
          final UserTransactionTable _item_3;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final double _tmpAmount;
          _tmpAmount = _stmt.getDouble(_cursorIndexOfAmount);
          final int _tmpCategory;
          _tmpCategory = (int) (_stmt.getLong(_cursorIndexOfCategory));
          final int _tmpMode;
          _tmpMode = (int) (_stmt.getLong(_cursorIndexOfMode));
          final long _tmpDate;
          _tmpDate = _stmt.getLong(_cursorIndexOfDate);
          final boolean _tmpCashInOut;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfCashInOut));
          _tmpCashInOut = _tmp_1 != 0;
          _item_3 = new UserTransactionTable(_tmpId,_tmpName,_tmpAmount,_tmpCategory,_tmpMode,_tmpDate,_tmpCashInOut);
          _result.add(_item_3);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public double maxAmountValue() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // max() always returns exactly one row, holding NULL when the table is empty; the value is
      // read by position, so the column alias plays no part in the result.
      final String _sql = "SELECT max(amount) AS min FROM UserTransaction_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final double _result;
        // The else branch runs only if no row comes back at all, which an aggregate query without
        // GROUP BY does not produce.
        if (_stmt.step()) {
          _result = _stmt.getDouble(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public double minAmountValue() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Smallest stored amount, read from position 0 of the single aggregate row.
      final String _sql = "SELECT min(amount) AS min FROM UserTransaction_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final double _result;
        if (_stmt.step()) {
          _result = _stmt.getDouble(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long maxDateValue() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Largest stored date as a long; together with minDateValue it gives bounds in the same form
      // getFilterTransactionList accepts for its date range.
      final String _sql = "SELECT max(date) AS min FROM UserTransaction_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final long _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public long minDateValue() {
    return DBUtil.performBlocking(__db, true, false, (__db) -> {
      // Smallest stored date, read the same way as maxDateValue; the 0 fallback applies only when
      // the statement returns no row.
      final String _sql = "SELECT min(date) AS min FROM UserTransaction_Table";
      final SQLiteStatement _stmt = __db.prepare(_sql);
      try {
        final long _result;
        if (_stmt.step()) {
          _result = _stmt.getLong(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}

/*
 * Keeps per-entity hit counts in 52 weekly buckets plus a weighted score, inside a database
 * callback that also creates the table. getInstance builds one shared instance that fixes the
 * current week number once. recordScore then works inside a transaction: it reads an entity's row
 * and shifts its buckets by the weeks passed since the row was last written. It then optionally
 * counts a new hit, recomputes the score, and updates, inserts or deletes the row, wiping rows
 * that are 52 or more weeks stale.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.animation.AccelerateInterpolator;

import java.util.Arrays;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.framework.SqlDatabase;
import app.sqlite.SQLiteQueryBuilder;
import app.sqlite.SupportOpenHelperFactory;
import app.store.DatabaseHelper;
import strings.StringDecoder;
import text.StringAppender;

@Deprecated
public final class ScoreTableCallback extends SupportOpenHelperFactory.DatabaseCallback {
  /**
   * With factor 1.5 the curve is t cubed, so the weight drops fastest over the most recent weeks
   * and flattens out for old ones.
   */
  public static final AccelerateInterpolator INTERPOLATOR = new AccelerateInterpolator(1.5f);
  public static final int MAX_SCORE = 50;
  public static final int MID_SCORE = 25;
  // One week in milliseconds
  public static final int WEEK_MILLIS = 604800000;
  public static final String WHERE_CLAUSE = StringDecoder.i("", "");
  /**
   * Set only by getInstance.
   */
  public static ScoreTableCallback INSTANCE;
  /**
   * Week number since the epoch, fixed when getInstance creates the instance and not refreshed
   * afterwards.
   */
  public int week;
  public boolean updated;

  public ScoreTableCallback(int _version) {
    super(_version);
  }

  /**
   * Bucket column for weeks-ago index 0 to 51, where index 0 is the current week.
   */
  public static String columnName(int index) {
    return StringDecoder.i("", "") + index;
  }

  /**
   * Synchronized so that concurrent first calls still create a single instance.
   */
  public static synchronized ScoreTableCallback getInstance() {
    if (INSTANCE == null) {
      final ScoreTableCallback callback = new ScoreTableCallback(5);
      // Whole weeks since the epoch; for example, a clock of 1,209,600,000 ms gives week 2.
      callback.week = (int) (System.currentTimeMillis() / WEEK_MILLIS);
      callback.updated = false;
      INSTANCE = callback;
    }

    return INSTANCE;
  }

  // Weight of a hit from the given number of weeks ago; recent weeks weigh more
  public static float scoreWeight(int weeksSince) {
    // Worked values: 0 weeks gives 25 + 50 = 75, 26 weeks gives 25 + 50 * 0.125 = 31.25, and 52
    // weeks gives 25, so every bucket weight lies between 25 and 75.
    return MID_SCORE + INTERPOLATOR.getInterpolation(1f - weeksSince / (float) 52) * MAX_SCORE;
  }

  @Override
  public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {}

  @Override
  public void onCreate(SqlDatabase db) {
    final StringBuilder statement = new StringBuilder();
    StringAppender.appendTwoKeyed("", "", "", "", statement);
    StringAppender.appendTwoKeyed("", "", "", "", statement);
    statement.append(StringDecoder.i("", ""));
    // One column per weekly bucket, 0 through 51, each followed by the same fragment.
    for (int i = 0; i < 52; i++) {
      statement.append(columnName(i)).append(StringDecoder.i("", ""));
    }
    StringAppender.appendTwoKeyed("", "WxpaI4C2", "", "", statement);
    StringAppender.appendTwoKeyed("", "", "", "", statement);
    db.execSQL(statement.append(StringDecoder.i("", ""))
        .append(StringDecoder.i("", "")).toString());
  }

  @Override
  public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
    // Runs one statement, then onCreate builds the table again.
    db.execSQL(StringDecoder.i("", ""));
    onCreate(db);
  }

  public void insertInitialRow(DatabaseHelper db, long entityId) {
    // A new row starts with score 75 and with bucket 0 and the running total both at 1, stamped
    // with the instance week.
    final float initialScore = scoreWeight(0);
    Integer initialScoreInt = 1;
    final ContentValues values = new ContentValues(3);
    values.put(StringDecoder.i("", ""), entityId);
    values.put(StringDecoder.i("", ""), initialScore);
    values.put(StringDecoder.i("", ""), week);
    values.put(columnName(0), initialScoreInt);
    values.put(StringDecoder.i("", ""), initialScoreInt);
    db.insert(StringDecoder.i("", ""), 2, values);
  }

  /**
   * Both overloads delete by entity id through WHERE_CLAUSE and return the delete count; each is
   * synchronized on the instance.
   */
  public synchronized int deleteRow(DatabaseHelper db, String entityId) {
    return db.delete(StringDecoder.i("", ""), WHERE_CLAUSE,
        new String[] {entityId});
  }

  public synchronized int deleteRow(SupportSQLiteDatabase db, String entityId) {
    return db.delete(StringDecoder.i("", ""), WHERE_CLAUSE,
        new String[] {entityId});
  }

  public int recordScore(DatabaseHelper db, long entityId, boolean addScore) {
    final int currentWeek = week;
    final String entityIdString = String.valueOf(entityId);
    DatabaseHelper.Transaction transaction = db.newTransaction();
    // Starts at 1, so the insert and stale-row paths report 1 whatever their calls return.
    int rowsUpdated = 1;
    try {
      final SQLiteQueryBuilder query = new SQLiteQueryBuilder(StringDecoder.i("", ""));
      query.selection = WHERE_CLAUSE;
      query.selectionArgs = new String[] {entityIdString};
      Cursor c = db.query(query.build());

      // Bucket i is read from cursor column i + 1 below, so the query's column order must match
      // that layout.
      if (c != null && c.moveToFirst()) {
        // Row exists, determine the number of weeks since it was last updated...
        final int lastWeek = c.getInt(c.getColumnIndex(StringDecoder.i("", "")));
        // Positive when weeks have passed since the row was written, negative if the instance week
        // is older than the row's; the abs check treats both directions alike.
        int weekDiff = currentWeek - lastWeek;
        // If it's been 52 weeks or more, wipe the row, otherwise, shift the keys and recompute the
        // score
        if (Math.abs(weekDiff) >= 52) {
          deleteRow(db, entityIdString);
          if (addScore) {
            insertInitialRow(db, entityId);
          }

        } else if (weekDiff != 0) {
          final int[] similaritys = new int[52];
          // Shifts toward older buckets: with weekDiff 2, old bucket 0 lands in 2, old buckets 50
          // and 51 fall off, and buckets 0 and 1 stay 0.
          if (weekDiff > 0) {
            for (int i = 0; i < 52 - weekDiff; i++) {
              similaritys[i + weekDiff] = c.getInt(i + 1);
            }
          } else if (weekDiff < 0) {
            // A negative diff shifts the other way; for example, -1 moves old bucket 1 into 0 and
            // leaves bucket 51 at 0.
            for (int i = 0; i < 52 + weekDiff; i++) {
              similaritys[i] = c.getInt(i + 1 - weekDiff);
            }
          }
          if (addScore) {
            similaritys[0] += 1;
          }
          float totalScore = 0;
          for (int i = 0; i < 52; i++) {
            totalScore += scoreWeight(i) * similaritys[i];
          }
          // Since every weight is at least 25, this holds only when the weighted counts sum to
          // zero or below.
          if (totalScore < 0.01f) {
            // No hits left in any week, delete this row
            rowsUpdated = deleteRow(db, entityIdString);

          } else {
            final ContentValues values = new ContentValues();
            values.put(StringDecoder.i("", ""), currentWeek);
            values.put(StringDecoder.i("", ""), totalScore);
            for (int i = 0; i < 52; i++) {
              values.put(columnName(i), similaritys[i]);
            }
            // The total hit count is the plain sum of the buckets.
            values.put(StringDecoder.i("", ""), Arrays.stream(similaritys).sum());
            rowsUpdated = db.update(StringDecoder.i("", ""), 0,
                values, WHERE_CLAUSE, new String[] {entityIdString});
          }

        } else if (addScore) {
          // Same week with a hit: no shift is needed, so add 75 to the stored score and 1 to both
          // bucket 0 and the total.
          final ContentValues values = new ContentValues();
          float totalScore = c.getFloat(c.getColumnIndex(StringDecoder.i("", "")));
          totalScore += scoreWeight(0);
          values.put(StringDecoder.i("", ""), totalScore);
          values.put(columnName(0), c.getInt(1) + 1);
          values.put(StringDecoder.i("", ""),
              c.getInt(c.getColumnIndexOrThrow(StringDecoder.i("", ""))) + 1);
          rowsUpdated = db.update(StringDecoder.i("", ""), 0,
              values, WHERE_CLAUSE, new String[]{entityIdString});
        } else {
          // Same week without a hit leaves the row alone and reports 0.
          rowsUpdated = 0;
        }

      } else if (addScore) {
        // Row does not exist, create a new one
        insertInitialRow(db, entityId);
      } else {
        // No row and no hit, so there is nothing to write.
        rowsUpdated = 0;
      }
      if (c != null) {
        c.close();
      }
      // Reached only when no step above threw; end runs in either case.
      transaction.markSuccessful();
    } finally {
      transaction.end();
    }

    return rowsUpdated;
  }
}

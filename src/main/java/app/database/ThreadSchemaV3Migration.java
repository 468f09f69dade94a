/*
 * Schema callback whose onCreate runs six execSQL calls in a fixed order. The first two are
 * decoded statements. The third is assembled from four appendTwoKeyed pieces plus two decoded
 * parts, then another decoded statement follows. The fifth is assembled from six pieces plus two
 * decoded parts, and a last decoded statement ends the step. A downgrade runs one statement, only
 * when coming from below version 4.
 */
package app.database;

import text.StringAppender;

import app.sqlite.SupportOpenHelperFactory;

import app.db.framework.SqlDatabase;

import strings.StringDecoder;

public final class ThreadSchemaV3Migration extends SupportOpenHelperFactory.DatabaseCallback {
  public ThreadSchemaV3Migration(int version) {
    super(version);
  }

  @Override
  public final void onCreate(SqlDatabase db) {
    db.execSQL(StringDecoder.decode("",""));
    db.execSQL(StringDecoder.decode("",""));

    StringBuilder threadSql = new StringBuilder();
    StringAppender.appendTwoKeyed("", "", "", "", threadSql);
    StringAppender.appendTwoKeyed("", "", "", "", threadSql);
    StringAppender.appendTwoKeyed("", "", "", "", threadSql);
    StringAppender.appendTwoKeyed("", "", "", "", threadSql);
    // Both decoded parts go after the keyed pieces, so the buffer holds one complete statement
    // when execSQL runs.
    db.execSQL(threadSql
        .append(StringDecoder.decode("",""))
        .append(StringDecoder.decode("","")).toString());

    db.execSQL(StringDecoder.decode("",""));

    StringBuilder participantSql = new StringBuilder();
    StringAppender.appendTwoKeyed("", "", "", "", participantSql);
    StringAppender.appendTwoKeyed("", "", "", "", participantSql);
    StringAppender.appendTwoKeyed("", "leRUSVOP", "", "", participantSql);
    StringAppender.appendTwoKeyed("", "", "", "", participantSql);
    StringAppender.appendTwoKeyed("", "", "", "", participantSql);
    StringAppender.appendTwoKeyed("", "", "", "", participantSql);
    db.execSQL(participantSql
        .append(StringDecoder.decode("",""))
        .append(StringDecoder.decode("","")).toString());

    db.execSQL(StringDecoder.decode("",""));
  }

  @Override
  public final void onDowngrade(final SqlDatabase db, int oldVersion, int newVersion) {
    // An old version below 4, such as 3 going to 2, runs this statement. A downgrade from 4 or
    // later, such as 5 to 4, runs nothing.
    if (oldVersion < 4) {
      db.execSQL(StringDecoder.decode("",""));
    }
  }
}

/*
 * Database callback whose onCreate runs exactly one SQL statement. The statement is built in a
 * StringBuilder from five appendTwoKeyed calls followed by one decoded suffix. Downgrades run
 * nothing.
 */
package app.database;

import text.StringAppender;

import app.sqlite.SupportOpenHelperFactory;

import app.db.framework.SqlDatabase;

import strings.StringDecoder;

public final class MessageSchemaV2Migration extends SupportOpenHelperFactory.DatabaseCallback {
  public MessageSchemaV2Migration(int version) {
    super(version);
  }

  @Override
  public final void onCreate(SqlDatabase db) {
    StringBuilder sql = new StringBuilder();
    StringAppender.appendTwoKeyed("", "", "", "", sql);
    StringAppender.appendTwoKeyed("", "", "", "", sql);
    StringAppender.appendTwoKeyed("", "", "", "", sql);
    StringAppender.appendTwoKeyed("", "", "", "", sql);
    StringAppender.appendTwoKeyed("", "LpucrTRl", "", "", sql);
    // The suffix is appended last and execSQL gets the whole buffer as one string, so every piece
    // is joined before the statement runs.
    db.execSQL(sql.append(StringDecoder.decode("","")).toString());
  }

  @Override
  public final void onDowngrade(final SqlDatabase db, int oldVersion, int newVersion) {
  }
}

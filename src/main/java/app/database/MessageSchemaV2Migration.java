package app.database;

import app.feedback.MultiActionHandler;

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
    MultiActionHandler.appendTwoKeyed("", "", "", "", sql);
    MultiActionHandler.appendTwoKeyed("", "", "", "", sql);
    MultiActionHandler.appendTwoKeyed("", "", "", "", sql);
    MultiActionHandler.appendTwoKeyed("", "", "", "", sql);
    MultiActionHandler.appendTwoKeyed("", "LpucrTRl", "", "", sql);
    db.execSQL(sql.append(StringDecoder.decode("","")).toString());
  }

  @Override
  public final void onDowngrade(final SqlDatabase db, int oldVersion, int newVersion) {
  }
}

/*
 * Schema callback: onCreate runs one decoded statement, onUpgrade runs another and then onCreate,
 * and downgrades do nothing.
 */
package app.database;

import app.sqlite.SupportOpenHelperFactory;

import app.db.framework.SqlDatabase;

import strings.StringDecoder;

public final class SchemaV1Migration extends SupportOpenHelperFactory.DatabaseCallback {
  public SchemaV1Migration(int version) {
    super(version);
  }

  @Override
  public final void onCreate(SqlDatabase db) {
    db.execSQL(StringDecoder.decode("",""));
  }

  @Override
  public final void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
    db.execSQL(StringDecoder.decode("",""));
    // Every upgrade, whatever the versions, ends in the create step, so the statement before it
    // must leave the database where that create succeeds.
    onCreate(db);
  }

  @Override
  public final void onDowngrade(final SqlDatabase db, int oldVersion, int newVersion) {
  }
}

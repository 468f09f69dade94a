/*
 * Version-5 schema callback shared through getInstance. onCreate runs one decoded statement,
 * onUpgrade runs another and then onCreate, and downgrades do nothing.
 */
package app.database;

import app.sqlite.SupportOpenHelperFactory;

import app.db.framework.SqlDatabase;

import strings.StringDecoder;

public final class SchemaV5Migration extends SupportOpenHelperFactory.DatabaseCallback {
  public static SchemaV5Migration instance;

  public SchemaV5Migration() {
    // Unlike the sibling callbacks, the version is fixed here rather than passed in.
    super(5);
  }

  /**
   * Creates the instance when the field is null and returns the stored one on later calls.
   */
  public static final SchemaV5Migration getInstance() {
    if (instance == null) {
      synchronized (SchemaV5Migration.class) {
        instance = new SchemaV5Migration();
      }
    }

    return instance;
  }

  @Override
  public final void onCreate(SqlDatabase db) {
    db.execSQL(StringDecoder.decode("",""));
  }

  @Override
  public final void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
    db.execSQL(StringDecoder.decode("",""));
    onCreate(db);
  }

  @Override
  public final void onDowngrade(final SqlDatabase db, int oldVersion, int newVersion) {
  }
}

/*
 * Declares the content URIs for the app's provider tables. The root CONTENT_URI is parsed once
 * from a decoded string, and each nested class builds its URI by appending one path segment to
 * that root. Every nested initializer reads ProviderContract.CONTENT_URI, so using any table class
 * first runs the outer static block and the root is set before any child URI is built.
 * getIntQueryParam separately pulls an int query parameter out of a URI.
 */
package app.database;

import android.net.Uri;
import android.provider.BaseColumns;

import strings.StringDecoder;

public final class ProviderContract {
  public static final Uri CONTENT_URI;

  static {
    StringDecoder.decode("","");
    StringDecoder.decode("","");
    CONTENT_URI = Uri.parse(StringDecoder.decode("",""));
  }

  /**
   * Returns the parameter as an int, or 0 when it is absent or not a valid int. For example, "12"
   * gives 12, "-3" gives -3, and "abc" or an overflowing "99999999999" throws
   * NumberFormatException, which is printed and swallowed, giving 0. Callers cannot tell a real 0
   * from a missing value. A null uri throws NullPointerException, which this catch does not cover.
   */
  public static int getIntQueryParam(Uri tags) {
    try {
      String queryParameter = tags.getQueryParameter(StringDecoder.decode("",""));
      if (queryParameter != null) {
        return Integer.parseInt(queryParameter);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Implementing BaseColumns adds the standard _ID and _COUNT column-name constants to the table
   * class.
   */
  public static final class SettingsTable implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      StringDecoder.decode("","");
      StringDecoder.decode("","");
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  /**
   * Marked deprecated, but its URI is built the same way as the others and stays usable.
   */
  @Deprecated
  public static final class LegacyTable implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      StringDecoder.decode("","");
      StringDecoder.decode("","");
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class UserTable implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      StringDecoder.decode("","");
      StringDecoder.decode("","");
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class MessageTable implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      StringDecoder.decode("","");
      StringDecoder.decode("","");
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class RecentPlays implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class PlayCounts implements BaseColumns {
    public static final Uri CONTENT_URI;

    static {
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  /**
   * ThreadTable, StatsContract, TagsContract and PathContract do not implement BaseColumns, so
   * they expose no _ID or _COUNT constants.
   */
  public static final class ThreadTable {
    public static final Uri CONTENT_URI;

    static {
      StringDecoder.decode("","");
      StringDecoder.decode("","");
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class SessionColumns implements BaseColumns {
    /**
     * This field initializer acts like the static blocks above: it runs once, on first use of the
     * class.
     */
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
  }

  public static final class StatsContract {
    public static final Uri CONTENT_URI;

    static {
      CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
    }
  }

  public static final class TagsContract {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
  }

  public static final class ItemColumns implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
  }

  public static final class PathContract {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(StringDecoder.decode("","")).build();
  }

  /** The library tables that the MediaStore sync fills (see app.media.query.MusicSyncUtil). */
  public static final class Songs implements BaseColumns {
    /**
     * Uses literal segments, so Songs gets the root plus musics. Albums, Artists and Genres
     * likewise add albums, artists and audio_genres.
     */
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath("musics").build();
  }

  public static final class Albums implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath("albums").build();
  }

  public static final class Artists implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath("artists").build();
  }

  public static final class Genres implements BaseColumns {
    public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath("audio_genres").build();
  }
}

/*
 * Builds four shared Kotlin Regex patterns once, during class initialization, from
 * StringDecoder.decode results, after INSTANCE is assigned. An invalid pattern would make
 * initialization fail and leave the class unusable.
 */
package app.lyrics;

import kotlin.text.Regex;

import strings.StringDecoder;

public final class PatternHolder {
   public static final Regex primaryRegex;
   public static final Regex secondaryRegex;
   public static final Regex tertiaryRegex;
   public static final Regex quaternaryRegex;
   public static final PatternHolder INSTANCE;

   static {
      StringDecoder.decode("", "");
      INSTANCE = new PatternHolder();
      primaryRegex = new Regex(StringDecoder.decode("", ""));
      secondaryRegex = new Regex(StringDecoder.decode("", ""));
      tertiaryRegex = new Regex(StringDecoder.decode("", ""));
      quaternaryRegex = new Regex(StringDecoder.decode("", ""));

   }
}

/*
 * Returns a string resource by name, optionally in another locale. The language tag is split into
 * language, script and country, set on a copy of the current configuration, and the lookup runs in
 * a context built from that copy.
 */
package app.system;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleResolver {
  public final ResourceProvider outer;

  public LocaleResolver(ResourceProvider outer) {
    this.outer = outer;
  }

  public final String getLocalizedString(String resourceName, String languageTag) {
    ResourceProvider provider = outer;
    Context context = provider.context;
    // A null tag keeps the provider's own context.
    if (languageTag != null) {
      // "zh_Hant_TW" becomes zh, Hant, TW: the four-letter Hant is taken as script and TW as
      // country. "en-US" gives no script and country US.
      String[] parts = languageTag.replace('_', '-').split("-", -1);
      String language = parts[0];
      String script = "";
      int nextIndex = 1;
      if (parts.length > 1 && parts[1].length() == 4) {
        script = parts[1];
        nextIndex = 2;
      }
      String country = parts.length > nextIndex && parts[nextIndex].length() >= 2 && parts[nextIndex].length() <= 3 ? parts[nextIndex] : "";
      Locale locale = new Locale(language, country, script);
      Configuration config = new Configuration(provider.context.getResources().getConfiguration());
      config.setLocale(locale);
      context = provider.context.createConfigurationContext(config);
    }
    // Look up the string resource by name in the (possibly localized) context.
    int resId = context.getResources().getIdentifier (
            resourceName,
            "string",
            provider.context.getPackageName()
    );
    // getIdentifier gives 0 for an unknown name, which yields null.
    return resId != 0 ? context.getResources().getString(resId) : null;
  }
}

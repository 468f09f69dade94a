package app.preferences.items

/** The banner ad of the ad unit [text]. */
class TextPreference(val text: String) : AdManager(text)

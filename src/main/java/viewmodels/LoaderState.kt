package viewmodels

import app.functional.ValueConsumer

/** A loader's state: [resultConsumer] takes the loaded items. */
class LoaderState(@JvmField val resultConsumer: ValueConsumer<Any?>)

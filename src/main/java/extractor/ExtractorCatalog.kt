package extractor

import java.lang.reflect.Constructor

/** Extractors that live in optional media3 extension modules, loaded by reflection when present. */
object ExtractorCatalog {

    class ExtensionLoader(private val supplier: ConstructorSupplier) {

        /** Finds the extension's extractor constructor, or null when the extension is not on the class path. */
        fun interface ConstructorSupplier {
            fun loadConstructor(): Constructor<out Renderer>?
        }

        private var loaded = false
        private var constructor: Constructor<out Renderer>? = null

        fun getConstructor(): Constructor<out Renderer>? {
            synchronized(this) {
                if (!loaded) {
                    loaded = true
                    constructor = try {
                        supplier.loadConstructor()
                    } catch (e: ClassNotFoundException) {
                        null
                    } catch (e: ClassCastException) {
                        null
                    } catch (e: Exception) {
                        throw RuntimeException("Error instantiating extension", e)
                    }
                }
                return constructor
            }
        }
    }
}

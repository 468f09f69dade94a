package features

/** Every [Feature] known to the app; a feature adds itself when it is created. */
object RegisteredFeature {
    @JvmField
    val registry: MutableSet<Feature> = HashSet()
}

package features

/** The catalog of features; reading [entry] makes sure the catalog is set up before [RegisteredFeature.registry] is read. */
object FeatureCatalog {
    @JvmField
    val entry: Set<Feature> = RegisteredFeature.registry
}

/*
 * Marker type that adds nothing to Kotlin's declaration container.
 */
package app.reflect;

import kotlin.reflect.KDeclarationContainer;

public interface PropertyMarker extends KDeclarationContainer {
}

/*
 * Final subclass of BaseVariant that declares nothing of its own.
 */
package app.variants;

import app.common.BaseVariant;

public final class VariantB extends BaseVariant {
}

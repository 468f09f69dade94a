/*
 * Final BaseVariant subclass that adds no members; all behavior comes from BaseVariant.
 */
package app.variants;

import app.common.BaseVariant;

public final class VariantA extends BaseVariant {
}

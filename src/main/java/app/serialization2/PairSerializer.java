/*
 * Thin ConfigLoader subclass that passes its key and value descriptors to its parent unchanged.
 */
package app.serialization2;

import declarations.model.TypeDescriptor;

public final class PairSerializer extends ConfigLoader {
    public PairSerializer(TypeDescriptor keyDescriptor, TypeDescriptor valueDescriptor) {
        super(keyDescriptor, valueDescriptor);
    }
}

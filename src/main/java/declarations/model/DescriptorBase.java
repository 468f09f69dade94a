/*
 * Abstract KindDescriptor subtype that adds no members of its own.
 */
package declarations.model;

public abstract class DescriptorBase extends KindDescriptor {
}

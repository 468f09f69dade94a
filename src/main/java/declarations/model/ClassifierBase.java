/*
 * Closed set of stateless singleton kinds under KindDescriptor, one each for constructors,
 * functions, properties and type aliases. Each kind exposes one shared INSTANCE, so kinds can be
 * compared by identity.
 */
package declarations.model;

public abstract class ClassifierBase extends KindDescriptor {
    public static final class ConstructorKind extends ClassifierBase {
        public static final ConstructorKind INSTANCE = new ConstructorKind();
    }

    public static final class FunctionKind extends ClassifierBase {
        public static final FunctionKind INSTANCE = new FunctionKind();
    }

    public static final class PropertyKind extends ClassifierBase {
        public static final PropertyKind INSTANCE = new PropertyKind();
    }

    public static final class TypeAliasKind extends ClassifierBase {
        public static final TypeAliasKind INSTANCE = new TypeAliasKind();
    }
}

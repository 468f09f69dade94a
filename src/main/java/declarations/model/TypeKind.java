/*
 * Stateless singleton kinds under KindDescriptor that describe a type reference: class, error,
 * parameter, star and type parameter. Each subclass exposes one INSTANCE, so kinds can be compared
 * by identity.
 */
package declarations.model;

public abstract class TypeKind extends KindDescriptor {
    public static final class ClassKind extends TypeKind {
        public static final ClassKind INSTANCE = new ClassKind();
    }

    public static final class ErrorKind extends TypeKind {
        public static final ErrorKind INSTANCE = new ErrorKind();
    }

    public static final class ParamKind extends TypeKind {
        public static final ParamKind INSTANCE = new ParamKind();
    }

    public static final class StarKind extends TypeKind {
        public static final StarKind INSTANCE = new StarKind();
    }

    public static final class TypeParamKind extends TypeKind {
        public static final TypeParamKind INSTANCE = new TypeParamKind();
    }
}

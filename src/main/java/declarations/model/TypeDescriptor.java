/*
 * Query interface for a declared type: its name, kind, annotations and nullability, plus the
 * names, types, annotations and nullability of its parameters by index. getParameterIndex maps a
 * parameter name to that index.
 */
package declarations.model;

import java.lang.annotation.Annotation;
import java.util.List;

public interface TypeDescriptor {

    boolean isInline();

    int getParameterCount();

    List<Annotation> getParameterAnnotations(int paramIndex);

    int getParameterIndex(String name);

    String getParameterName(int paramIndex);

    TypeDescriptor getParameterType(int paramIndex);

    String getFqName();

    KindDescriptor getKind();

    List<Annotation> getAnnotations();

    boolean isParameterNullable(int paramIndex);

    boolean isNullable();
}

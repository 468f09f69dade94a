package app.reflect

import java.lang.reflect.Type

/** A captured type argument of a declaration. */
interface TypeReference {
    val javaType: Type
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package serialization

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.capturedKClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InvalidKeyKindException
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.modules.SerializersModule

object JsonModeResolver {

    @JvmStatic
    tailrec fun unwrapInline(desc: SerialDescriptor, module: SerializersModule): SerialDescriptor =
        when {
            desc.kind == SerialKind.CONTEXTUAL -> {
                // contextual: continue with the descriptor of the serializer the module registers for this class
                val payloadDesc = desc.capturedKClass?.let { module.getContextual(it, emptyList())?.descriptor }
                if (payloadDesc != null) unwrapInline(payloadDesc, module) else desc
            }
            desc.isInline -> unwrapInline(desc.getElementDescriptor(0), module)
            else -> desc
        }

    @JvmStatic
    fun getWriteMode(desc: SerialDescriptor, config: Json): WriteMode {
        val candidateKind = desc.kind
        return if (candidateKind is PolymorphicKind) WriteMode.POLY_OBJ
        else if (candidateKind == StructureKind.LIST) WriteMode.LIST
        else if (candidateKind == StructureKind.MAP) {
            // Map keys are unwrapped first. Only the two kinds below yield MAP; any other key
            // kind yields LIST when structured map keys are allowed, and throws otherwise.
            val deDesc = unwrapInline(desc.getElementDescriptor(0), config.serializersModule)
            when (deDesc.kind) {
                is PrimitiveKind, SerialKind.ENUM -> WriteMode.MAP
                else -> if (config.configuration.allowStructuredMapKeys) WriteMode.LIST
                else throw InvalidKeyKindException(deDesc)
            }
        } else WriteMode.OBJ
    }
}

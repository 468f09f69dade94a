package serialization

import kotlinx.serialization.json.internal.WriteMode

object JsonModeResolver {

    @JvmStatic
    tailrec fun unwrapInline(desc: bc.d_2, module: M2.a_2): bc.d_2 =
        when {
            desc.d() == bc.e_2.a_2.a -> {
                // contextual: continue with the descriptor of the serializer the module registers for this class
                val payloadDesc = B5.c_2.w(desc)?.let { module.q(it, emptyList())?.a() }
                if (payloadDesc != null) unwrapInline(payloadDesc, module) else desc
            }
            desc.isInline -> unwrapInline(desc.h(0), module)
            else -> desc
        }

    @JvmStatic
    fun getWriteMode(desc: bc.d_2, config: ec.a_2): WriteMode {
        val candidateKind = desc.d()
        return if (candidateKind is bc.b_2) WriteMode.POLY_OBJ
        else if (candidateKind == bc.f_2.b_2.a) WriteMode.LIST
        else if (candidateKind == bc.f_2.c_2.a) {
            // Map keys are unwrapped first. Only the two kinds below yield MAP, and any other key
            // kind throws.
            val deDesc = unwrapInline(desc.h(0), config.b)
            when (deDesc.d()) {
                is bc.c_2, bc.e_2.b_2.a -> WriteMode.MAP
                else -> throw G8.a_2.b(deDesc)
            }
        } else WriteMode.OBJ
    }
}

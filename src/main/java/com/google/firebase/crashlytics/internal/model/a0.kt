package com.google.firebase.crashlytics.internal.model

/** A rollout assignment of a report (the minified name of its value class); [a_2] builds one. */
class a0(
    private val rolloutVariant: CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant,
    private val parameterKey: String,
    private val parameterValue: String,
    private val templateVersion: Long
) : CrashlyticsReport.Session.Event.RolloutAssignment() {
    override fun getRolloutVariant() = rolloutVariant
    override fun getParameterKey() = parameterKey
    override fun getParameterValue() = parameterValue
    override fun getTemplateVersion() = templateVersion

    /** Builder: [a] variant, [b] key, [c] value, [d] template version, [e] bit 1 set once [d] is. */
    class a_2 {
        @JvmField var a: CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant? = null
        @JvmField var b: String? = null
        @JvmField var c: String? = null
        @JvmField var d: Long = 0L
        @JvmField var e: Int = 0

        fun a(): a0 {
            val variant = a
            val key = b
            val value = c
            if (e == 1 && variant != null && key != null && value != null) {
                return a0(variant, key, value, d)
            }
            val missing = StringBuilder()
            if (variant == null) missing.append(" rolloutVariant")
            if (key == null) missing.append(" parameterKey")
            if (value == null) missing.append(" parameterValue")
            if (e and 1 == 0) missing.append(" templateVersion")
            throw IllegalStateException("Missing required properties:$missing")
        }
    }
}

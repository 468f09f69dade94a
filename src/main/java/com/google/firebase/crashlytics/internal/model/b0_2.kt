package com.google.firebase.crashlytics.internal.model

/** The rollout and variant of a rollout assignment (the minified name of its value class). */
class b0_2(private val rolloutId: String, private val variantId: String) :
    CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant() {
    override fun getRolloutId(): String = rolloutId
    override fun getVariantId(): String = variantId
}

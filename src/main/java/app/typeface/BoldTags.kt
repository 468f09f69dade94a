package app.typeface

/** This text with its <b>..</b> parts styled by [style]. */
fun String.formatBoldTags(style: HtmlBoldStyle): SpannedBuilder = SharedHelpers.formatBoldTags(this, style)

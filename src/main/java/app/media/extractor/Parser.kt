package app.media.extractor

/** Reads one media container format. */
interface Parser

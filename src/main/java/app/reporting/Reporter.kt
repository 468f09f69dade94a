package app.reporting

/** Something that prints diagnostics: warnings, errors and notes. */
interface Reporter

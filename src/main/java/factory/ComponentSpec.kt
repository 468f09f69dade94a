package factory

/** What a component is built from. */
interface ComponentSpec

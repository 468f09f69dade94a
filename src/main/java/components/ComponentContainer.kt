package components

/** Hands out the components a factory needs. */
interface ComponentContainer

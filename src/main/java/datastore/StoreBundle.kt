package datastore

/** The settings' and the player's stores, handed out together. */
class StoreBundle(@JvmField val settings: SettingsStore, @JvmField val player: PlayerStore)

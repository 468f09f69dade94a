package app.ads.key

/**
 * One ad source of a placement: its [id] names the network and format (the ad code compares it
 * with the ids it knows). Each source is its own key in the placement's ordered map, even where
 * two sources share an id.
 */
class AdKey(val id: String) {
    override fun toString(): String = id
}

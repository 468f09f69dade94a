/*
 * Provides a base class whose `items` field serves one of three roles. It can hold a list of
 * keyframes (mode 0), point to the next `TypeVisitor` in a chain used by `collectSongs`, or hold a
 * set of already-visited reflection types. `visit` dispatches each `Type` to an overridable no-op
 * hook, while `collectSongs` relies on the abstract `fetchSongs`.
 */
package app.media2

import app.animation.Keyframe
import app.collections2.CollectionUtils3
import app.geometry.SelectionRequest
import app.geometry.SelectionResult
import app.log.SongLog
import strings.StringDecoder
import dev.android.player.framework.data.model.Song
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.HashSet

abstract class TypeVisitor : ArtistsFragment {
    @JvmField
    val mode: Int
    @JvmField
    var items: Any? = null

    /**
     * Mode 2 leaves `items` null; any other mode starts an empty HashSet that `visit` uses.
     */
    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            2 -> {
            }
            else -> items = HashSet<Any>()
        }
    }

    /**
     * Mode 0 holds the list read by `getItems`, `isEmptyOrSingle` and `toString`.
     */
    constructor(items: List<*>) {
        mode = 0
        this.items = items
    }

    abstract fun fetchSongs(request: SelectionRequest): SelectionResult

    /**
     * Adds fetched songs to the request's shared list; on a partial result it recurses into the
     * next visitor with the same request. For example, a partial result with 2 songs followed by a
     * complete one with 3 returns all 5 with partial false.
     */
    fun collectSongs(request: SelectionRequest): SelectionResult {
        val result: SelectionResult = fetchSongs(request)
        val found: List<Song> = result.songs
        val songs: MutableList<Song> = request.selected
        songs.addAll(found)
        if (result.partial) {
            val next = items as TypeVisitor?
            if (next != null) {
                return next.collectSongs(request)
            }
        }
        SongLog.INSTANCE.log(StringDecoder.decode("", ""))
        return SelectionResult(CollectionUtils3.toList(songs), false)
    }

    override fun getItems(): List<*> = items as List<*>

    override fun isEmptyOrSingle(): Boolean {
        val values = items as List<*>
        // Unlike the single-keyframe check in `ActionHandler`, an empty list counts as true here.
        return values.isEmpty() || values.size == 1 && (values[0] as Keyframe<*>).hasNoInterpolator()
    }

    // Each type is visited once; a type whose visit fails is forgotten again.
    fun visit(vararg types: Type?) {
        val seen = items as HashSet<Type>
        for (type in types) {
            // Null entries are skipped. `add` returns false for a type already seen, so hooks that
            // call `visit` on nested types stop at ones already in the set.
            if (type != null && seen.add(type)) {
                try {
                    when (type) {
                        is TypeVariable<*> -> visitTypeVariable(type)
                        is WildcardType -> visitWildcardType(type)
                        is ParameterizedType -> visitParameterizedType(type)
                        is Class<*> -> visitClass(type)
                        is GenericArrayType -> visitGenericArrayType(type)
                        else -> throw AssertionError("Unknown type: $type")
                    }
                } catch (e: Throwable) {
                    seen.remove(type)
                    throw e
                }
            }
        }
    }

    /**
     * Hooks do nothing by default; subclasses override those they need.
     */
    open fun visitClass(type: Class<*>) {}

    open fun visitGenericArrayType(type: GenericArrayType) {}

    open fun visitParameterizedType(type: ParameterizedType) {}

    open fun visitTypeVariable(type: TypeVariable<*>) {}

    open fun visitWildcardType(type: WildcardType) {}

    /**
     * Mode 0 prints "values=[...]" or an empty string for an empty list; other modes use the
     * default.
     */
    override fun toString(): String {
        return when (mode) {
            0 -> {
                val values = items as List<*>
                StringBuilder().apply {
                    if (!values.isEmpty()) {
                        append("values=")
                        append(Arrays.toString(values.toTypedArray()))
                    }
                }.toString()
            }
            else -> super.toString()
        }
    }
}

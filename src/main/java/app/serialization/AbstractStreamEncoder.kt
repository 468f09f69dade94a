/*
 * Builds each element encoding from two steps: encodeElement(descriptor, index) first, then the
 * primitive or serializable encoder for the value. Subclasses supply those primitives. The class
 * also holds a database insert sequence (createQuery, prepare, bind, step) and a metadata decode
 * entry that checks the buffer. The playback and not-null-mark callbacks do nothing.
 */
package app.serialization

import android.net.Uri
import androidx.media3.common.Metadata
import app.db.DbConnection
import app.db.DbStatement
import declarations.model.TypeDescriptor
import app.encoding.ElementEncoder
import app.encoding.Encoder
import app.media.PlaybackListener
import app.metadata.MetadataBuffer
import app.serializers.ValueSerializer
import app.serializers.descriptor
import app.util.Checks
import app.xpath.XPathStep
import com.hp.hpl.sparta.xpath.XPathException
import java.nio.ByteBuffer

abstract class AbstractStreamEncoder() : ElementEncoder, Encoder, PlaybackListener {

    /**
     * The Int argument is ignored; this behaves exactly like the no-argument constructor.
     */
    constructor(ignored: Int) : this()

    abstract fun encodeElement(descriptor: TypeDescriptor, index: Int)

    open fun insert(connection: DbConnection, entity: Any?) {
        // A null entity is skipped with no query prepared.
        if (entity == null) {
            return
        }
        // use closes the statement even if bind or step throws.
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    override fun encodeLongElement(descriptor: TypeDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: TypeDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeNullableSerializableElement(
        descriptor: TypeDescriptor,
        index: Int,
        serializer: ValueSerializer,
        value: Any?
    ) {
        encodeElement(descriptor, index)
        // A nullable serializer receives the value as is, null included. A non-null serializer
        // never sees null, because null becomes encodeNull instead.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    abstract override fun encodeSerializableValue(serializer: ValueSerializer, value: Any?)

    abstract override fun encodeLong(value: Long)

    override fun encodeNotNullMark() {
    }

    override fun encodeSerializableElement(
        descriptor: TypeDescriptor,
        index: Int,
        serializer: ValueSerializer,
        value: Any?
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeStringElement(descriptor: TypeDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeString(value: String)

    override fun onPlaybackUpdate(progress: Float, title: String?, uri: Uri?, flag: Boolean) {
    }

    @Throws(XPathException::class)
    abstract fun evaluate(step: XPathStep)

    abstract fun bind(statement: DbStatement, entity: Any?)

    abstract fun createQuery(): String

    open fun decode(buffer: MetadataBuffer): Metadata? {
        // data must be set; a null buffer body throws before the check.
        val data = buffer.data!!
        // The buffer must sit at position 0 and have an accessible backing array with offset 0.
        // This makes array indices and buffer indices the same for the subclass decode.
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decode(buffer, data)
    }

    abstract fun decode(buffer: MetadataBuffer, data: ByteBuffer): Metadata?
}

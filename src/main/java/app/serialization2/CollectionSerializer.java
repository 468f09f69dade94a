/*
 * Base class for serializers of collections that are assembled through a mutable builder. Decoding
 * creates a builder, opens a structure on the decoder, and reads one element per index until
 * decodeElementIndex returns -1. It then closes the structure and turns the builder into the
 * result. Subclasses supply the builder, sizes, iteration and per-element reading.
 */
package app.serialization2;

import app.serialization.StreamDecoder;

import java.util.Iterator;

import rx.typed.TypedChannel;

public abstract class CollectionSerializer<Element, Collection, Builder> implements TypedChannel<Collection> {
    @Override // rx.typed.TypedChannel
    public Collection map(StreamDecoder streamDecoder) {
        Builder builder = createBuilder();
        // Decoded indexes are offset by the builder's starting size, so if the builder already
        // holds 2 items, index 0 is read into position 2.
        int iBuilderSize = builderSize(builder);
        StreamDecoder streamDecoderBeginStructure = streamDecoder.beginStructure(getDisposable());
        while (true) {
            int iDecodeElementIndex = streamDecoderBeginStructure.decodeElementIndex(getDisposable());
            // -1 marks the end of the elements; the structure is closed before the builder is
            // converted.
            if (iDecodeElementIndex == -1) {
                streamDecoderBeginStructure.endStructure(getDisposable());
                return buildCollection(builder);
            }
            readElement(streamDecoderBeginStructure, iBuilderSize + iDecodeElementIndex, builder);
        }
    }

    public abstract Collection buildCollection(Builder builder);

    public abstract int builderSize(Builder builder);

    public abstract int collectionSize(Collection collection);

    public abstract Builder createBuilder();

    public abstract Iterator<Element> elementIterator(Collection collection);

    public abstract void readElement(StreamDecoder streamDecoder, int i, Object obj);
}

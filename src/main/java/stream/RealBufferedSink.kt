/*
 * Buffers writes for an underlying sink. Each write method appends to an in-memory buffer and then
 * pushes only complete segments downstream, keeping a partial tail buffered. flush sends
 * everything buffered and then flushes the sink. close does the same once and marks the object
 * closed. Every write, flush and emitCompleteSegments call checks the closed flag first and throws
 * IllegalStateException once it is set.
 */
package stream

import java.nio.ByteBuffer

internal class RealBufferedSink(
    @JvmField val sink: Sink
) : BufferedSink {

    @JvmField
    val bufferField = Buffer()

    @JvmField
    var closed: Boolean = false

    override val buffer: Buffer
        get() = bufferField

    override fun timeout(): Timeout = sink.timeout()

    /**
     * Moves byteCount bytes from source into this buffer. Bytes past the last complete segment
     * stay here until a later write, flush or close.
     */
    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun flush() {
        check(!closed) { "closed" }
        // The write is skipped when nothing is buffered, but the sink is still flushed so its own
        // buffering drains.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun close() {
        if (!closed) {
            // Both the final write and sink.close are attempted even if the first fails. Only the
            // first throwable is kept and rethrown.
            var thrown: Throwable? = null
            try {
                if (buffer.size > 0L) {
                    sink.write(buffer, buffer.size)
                }
            } catch (e: Throwable) {
                thrown = e
            }

            try {
                sink.close()
            } catch (e: Throwable) {
                if (thrown == null) thrown = e
            }

            // Set before rethrowing, so a failed close is not retried and later calls do nothing.
            closed = true

            if (thrown != null) throw thrown
        }
    }

    override fun isOpen(): Boolean = !closed

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // Only bytes in filled segments are sent. A zero count means everything sits in a partial
        // segment, so nothing is written yet.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) {
            sink.write(buffer, byteCount)
        }
        return this
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        // Returns the count the buffer reported taking from source, not the number of bytes
        // emitted downstream.
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeHexadecimalLong(v)
        return emitCompleteSegments()
    }

    override fun toString(): String = "buffer($sink)"

}

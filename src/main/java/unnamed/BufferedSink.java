/*
 * Declares a byte sink that is also an NIO writable channel. It offers a buffer accessor, flush
 * and emit controls, and writers for ByteStrings, byte arrays, UTF-8 text and integers in binary,
 * decimal and hexadecimal form. Most of these return the sink itself so calls can chain.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface BufferedSink extends Sink, WritableByteChannel {
    @Override
    void flush();

    Buffer buffer();

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    BufferedSink write(ByteString byteString);

    BufferedSink writeUtf8(String string);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalLong(long v);
}

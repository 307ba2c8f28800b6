/*
 * Presents a ByteData as a ByteSequence by forwarding each byteAt and size call directly to the
 * wrapped source.
 */
package unnamed;

final class ByteSourceAdapter implements ByteSequences.ByteSequence {
    final ByteData source;

    ByteSourceAdapter(ByteData src) {
        this.source = src;
    }

    @Override
    public byte byteAt(int offset) {
        return this.source.getByte(offset);
    }

    @Override
    public int size() {
        return this.source.size();
    }
}

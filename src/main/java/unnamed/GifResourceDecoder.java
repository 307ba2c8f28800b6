/*
 * Turns a GIF byte stream into a GifDrawable resource. decode reads the whole stream into memory
 * and borrows a header parser and a frame decoder from shared pools. It decodes, then returns both
 * to their pools in a finally block. Decoding goes ahead only when the header reports at least one
 * frame and status 0. The first frame is decoded eagerly and passed to the drawable with the raw
 * bytes, and each failure path yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class GifResourceDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    /**
     * Static, so every decoder made with the public constructor shares these pools; their methods
     * are synchronized for concurrent decodes.
     */
    private static final GifHeaderParserPool DEFAULT_PARSER_POOL = new GifHeaderParserPool();
    private static final GifResourceDecoder.GifDecoderPool DEFAULT_DECODER_POOL = new GifResourceDecoder.GifDecoderPool();
    private final Context context;
    private final BitmapPool bitmapPool;
    private final GifHeaderParserPool parserPool;
    private final GifResourceDecoder.GifDecoderPool decoderPool;
    /**
     * One frame loader per decoder instance; it is the provider given to newly created GifDecoders
     * and is also passed to each GifDrawable.
     */
    private final GifFrameLoader frameLoader;

    public GifResourceDecoder(Context context, BitmapPool bitmapPool) {
        this(context, bitmapPool, DEFAULT_PARSER_POOL, DEFAULT_DECODER_POOL);
    }

    GifResourceDecoder(Context context, BitmapPool bitmapPool, GifHeaderParserPool parserPool, GifResourceDecoder.GifDecoderPool decoderPool) {
        this.context = context;
        this.bitmapPool = bitmapPool;
        this.decoderPool = decoderPool;
        this.frameLoader = new GifFrameLoader(bitmapPool);
        this.parserPool = parserPool;
    }

    @Override
    public Resource decode(InputStream source, int width, int height) {
        // The entire stream is buffered before parsing; after a read error, only the bytes read so
        // far are parsed.
        byte[] data = readStream(source);
        GifHeaderParser parser = this.parserPool.obtain(data);
        GifDecoder decoder = this.decoderPool.obtain(this.frameLoader);

        Resource resource;
        try {
            resource = this.decodeGif(data, width, height, parser, decoder);
        } finally {
            this.parserPool.release(parser);
            this.decoderPool.release(decoder);
        }

        return resource;
    }

    private Resource decodeGif(byte[] data, int width, int height, GifHeaderParser parser, GifDecoder decoder) {
        GifHeader header = parser.parseHeader(); // 解析Gif的头
        if (header.getNumFrames() > 0 && header.getStatus() == 0) {//根据头的分析，检测是否数是GIF
            Bitmap firstFrame = this.decodeFirstFrame(decoder, header, data); // 解析第一帧
            // A missing first frame gives null rather than a drawable with nothing to show.
            if (firstFrame == null) {
                return null;
            } else {
                Recycler<Bitmap> recycler = Recycler.get();
                // The drawable keeps the requested size, the header and the full byte array
                // alongside the first frame.
                GifDrawable gifDrawable = new GifDrawable(this.context, this.frameLoader, this.bitmapPool, recycler, width, height, header, data, firstFrame); // 创建一个GifDrawable
                return new Resource(gifDrawable);
            }
        } else {
            return null;
        }
    }

    /**
     * The order is fixed: data and header are set, the decoder is advanced once, and then a frame
     * is taken.
     */
    private Bitmap decodeFirstFrame(GifDecoder decoder, GifHeader header, byte[] data) {
        decoder.setData(header, data);
        decoder.advance();
        return decoder.getNextFrame();
    }

    /**
     * Copies in 16 KB chunks; an empty stream yields an empty array. A read error is logged and
     * the partial bytes are returned, so truncated data reaches the parser instead of an
     * exception.
     */
    private static byte[] readStream(InputStream is) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);

        try {
            byte[] buffer = new byte[16384];

            int l;
            while((l = is.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, l);
            }

            byteArrayOutputStream.flush();
        } catch (IOException e) {
            Log.w("GifResourceDecoder", "Error reading data from stream", e);
        }

        return byteArrayOutputStream.toByteArray();
    }

    public String getId() {
        return "";
    }

    /**
     * A reused decoder keeps the provider it was built with; the provider argument matters only
     * when the queue is empty and a new one is created.
     */
    static class GifDecoderPool {
        private final Queue<GifDecoder> pool = BitmapUtil.createQueue(0);

        GifDecoderPool() {
        }

        public synchronized GifDecoder obtain(GifDecoder.DecoderProvider provider) {
            GifDecoder result = this.pool.poll();
            if (result == null) {
                result = new GifDecoder(provider);
            }

            return result;
        }

        public synchronized void release(GifDecoder decoder) {
            decoder.clear();
            this.pool.offer(decoder);
        }
    }

    static class GifHeaderParserPool {
        private final Queue<GifHeaderParser> pool = BitmapUtil.createQueue(0);

        GifHeaderParserPool() {
        }

        /**
         * Fresh or reused, each parser is given the new data before it is returned.
         */
        public synchronized GifHeaderParser obtain(byte[] data) {
            GifHeaderParser parser = this.pool.poll();
            if (parser == null) {
                parser = new GifHeaderParser();
            }

            parser.setData(data);
            return parser;
        }

        /**
         * clear runs before the parser goes back in the queue, so the next obtain starts from a
         * cleared parser.
         */
        public synchronized void release(GifHeaderParser parser) {
            parser.clear();
            this.pool.offer(parser);
        }
    }
}

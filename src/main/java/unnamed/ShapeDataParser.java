/*
 * Reads a stroke shape from a Lottie JSON stream into a StrokeShape, covering its name, color,
 * opacity, width, cap, join, miter limit and dash pattern. The reader must already be inside the
 * shape's object, because the loop reads names until the object ends and leaves endObject to the
 * caller. Each key is first mapped to a case number, then a second switch reads its value, and
 * unknown keys are skipped. Absent fields stay null and the miter limit stays 0.
 */
package unnamed;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;
import java.util.ArrayList;

class ShapeDataParser {
    static StrokeShape parse(JsonReader paramJsonReader,
                                    LottieComposition paramComposition) throws IOException {
        // Collects dash and gap lengths in the order they appear; the offset entry is kept
        // separately in opChild.
        ArrayList localArrayList = new ArrayList();
        String str = null;
        AnimatableFloatValue opChild = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        AnimatableFloatValue width = null;
        StrokeShape.LineCap lineCap = null;
        StrokeShape.LineJoin lineJoin = null;
        // Miter limit, left at 0 when "ml" is absent.
        float f = 0.0F;
        while (paramJsonReader.hasNext()) {
            // -1 marks an unrecognized key, which reaches the default branch and has its value
            // skipped.
            int j = -1;
            switch (paramJsonReader.nextName()) {
                case "w": { //width
                    j = 2;
                    break;
                }
                case "ml": { //miter limit
                    j = 6;
                    break;
                }
                case "lj": {//line join
                    j = 5;
                    break;
                }
                case "lc": {//line cap
                    j = 4;
                    break;
                }
                case "o": {//opacity
                    j = 3;
                    break;
                }
                case "nm": { //name
                    j = 0;
                    break;
                }
                case "c": { //color
                    j = 1;
                    break;
                }
                case "d": { //dashes
                    j = 7;
                    break;
                }
            }
            switch (j) {
                case 0: {
                    str = paramJsonReader.nextString();
                    break;
                }
                case 1: {
                    color = AnimatableValueParser.parseColor(paramJsonReader, paramComposition);
                    break;
                }
                case 2: {
                    width = AnimatableValueParser.parseFloat(paramJsonReader, paramComposition);
                    break;
                }
                case 3: {
                    opacity = AnimatableValueParser.parseInteger(paramJsonReader, paramComposition);
                    break;
                }
                case 4: {
                    // Cap and join arrive 1-based, so 1 selects the first enum constant; 0 or a
                    // number above the constant count throws ArrayIndexOutOfBoundsException.
                    lineCap = StrokeShape.LineCap.values()[paramJsonReader.nextInt() - 1];
                    break;
                }
                case 5: {
                    lineJoin = StrokeShape.LineJoin.values()[paramJsonReader.nextInt() - 1];
                    break;
                }
                case 6: {
                    // The JSON double is narrowed to float.
                    f = (float) paramJsonReader.nextDouble();
                    break;
                }
                case 7: {
                    // Each element of the "d" array is an object whose "n" gives its kind and
                    // whose "v" is an animatable float; other keys inside it are skipped.
                    paramJsonReader.beginArray();
                    while (paramJsonReader.hasNext()) {
                        paramJsonReader.beginObject();
                        // Reset for every element so one element's kind or value cannot carry over
                        // into the next.
                        String str1 = null;
                        AnimatableFloatValue opChild2 = null;
                        while (paramJsonReader.hasNext()) {
                            int i = -1;
                            switch (paramJsonReader.nextName()) {
                                case "n":
                                    i = 0;
                                    break;
                                case "v":
                                    i = 1;
                                    break;
                            }
                            switch (i) {
                                default:
                                    paramJsonReader.skipValue();
                                    break;
                                case 0:
                                    str1 = paramJsonReader.nextString();
                                    break;
                                case 1:
                                    opChild2 = AnimatableValueParser.parseFloat(paramJsonReader, paramComposition);
                                    break;
                            }
                        }
                        paramJsonReader.endObject();
                        int i = -1;
                        // The hash is matched first, then confirmed with equals: 111, 103 and 100
                        // are the hash codes of "o", "g" and "d", giving 0 for offset, 2 for gap
                        // and 1 for dash. An element without "n" leaves str1 null, and hashCode
                        // throws NullPointerException.
                        switch (str1.hashCode()) {
                            default:
                                break;
                            case 111:
                                if (str1.equals("o")) {
                                    i = 0;
                                }
                                break;

                            case 103:
                                if (str1.equals("g")) {
                                    i = 2;
                                }
                                break;

                            case 100:
                                if (str1.equals("d")) {
                                    i = 1;
                                }
                                break;
                        }
                        switch (i) {
                            default:
                                break;
                            case 0:
                                // If several offset elements appear, only the last one is kept.
                                opChild = opChild2;
                                break;
                            case 1:
                            case 2:
                                // Dashes and gaps share one list, so their order in the JSON sets
                                // the pattern: d=4 followed by g=2 gives [4, 2]. Elements of any
                                // other kind are dropped.
                                localArrayList.add(opChild2);
                                break;

                        }
                    }
                    paramJsonReader.endArray();
                    // A lone length is repeated so there is a dash and a matching gap: [4] becomes
                    // [4, 4].
                    if (localArrayList.size() == 1) {
                        localArrayList.add(localArrayList.get(0));
                    }
                    break;
                }
                default: {
                    paramJsonReader.skipValue();
                    break;
                }
            }
        }
        // Absent fields go through as null, and the dash list is empty when "d" never appeared.
        return new StrokeShape(str, opChild, localArrayList, color, opacity, width, lineCap, lineJoin, f);
    }
}

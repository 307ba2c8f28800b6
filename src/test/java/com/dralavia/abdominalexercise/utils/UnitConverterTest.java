package com.dralavia.abdominalexercise.utils;

import androidx.core.util.Pair;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Weight is stored in pounds and shown in unit 0 (lb) or 1 (kg); height is stored in centimetres
 * and shown in unit 0 (cm) or 3 (feet and inches).
 */
public class UnitConverterTest {

    @Test
    public void poundsAndKilograms() {
        // 154.32 lb shown in kg is 70.00; shown in lb it stays as it is.
        assertEquals("70.00", UnitConverter.formatDecimal(2, UnitConverter.poundsToUnit(154.32, 1)));
        assertEquals(154.32, UnitConverter.poundsToUnit(154.32, 0), 1e-9);
        // 70 kg typed in goes back to the stored 154.32 lb; a round trip keeps the value.
        assertEquals("154.32", UnitConverter.formatDecimal(2, UnitConverter.unitToPounds(70, 1)));
        assertEquals(82.5, UnitConverter.poundsToUnit(UnitConverter.unitToPounds(82.5, 1), 1), 1e-9);
        // Unknown units give 0.
        assertEquals(0, UnitConverter.poundsToUnit(150, 2), 0);
    }

    @Test
    public void centimetresAndFeetInches() {
        // 175 cm is 68.9 inches: 5 ft 8.9 in. 180 cm is 70.87 inches: 5 ft 10.9 in.
        Pair<Integer, Double> p = UnitConverter.toFeetAndInches(UnitConverter.centimetresToUnit(175, 3));
        assertEquals(5, (int) p.first);
        assertEquals(8.9, p.second, 1e-9);
        p = UnitConverter.toFeetAndInches(UnitConverter.centimetresToUnit(180, 3));
        assertEquals(5, (int) p.first);
        assertEquals(10.9, p.second, 1e-9);
        // An inch remainder that rounds up to 12 carries into the feet.
        p = UnitConverter.toFeetAndInches(71.97);
        assertEquals(6, (int) p.first);
        assertEquals(0.0, p.second, 1e-9);
        // cm shows as it is.
        assertEquals("175.0", UnitConverter.formatDecimal(1, UnitConverter.centimetresToUnit(175, 0)));
    }
}

/*
 * Checks ParametersPCL's unit conversion, scale factors and range checks against the LP4-DPL
 * model, which has 844 dots at 203 dpi. Sizes are set in the current unit and read back after a
 * switch. Offsets are in dots and are limited by the media size. A rejected setter call must leave
 * the last accepted value in place.
 */
package honeywell.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParametersPCLTest {
    private ParametersPCL parameters;

    /** The 4-inch DPL model: 844 dots at 203 dpi, a head about 4.16 inches wide. */
    @Before
    public void setUp() throws Exception {
        // Clears Printer's kept instance, so this look-up loads LP4-DPL afresh.
        ReflectionHelpers.setStaticField(Printer.class, "myPrinter", null);
        parameters = new ParametersPCL(Printer.getPrinterByShortName("LP4-DPL", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void centimetresGoInAndComeOut() {
        parameters.setUnits(ParametersPCL.lengthUnits.CENTIMETERS);
        parameters.setMediaWidth(5.08);
        parameters.setImageHeight(7.62);
        assertEquals(5.08, parameters.getMediaWidth(), 1e-9);
        // Dots per centimetre: 203 / 2.54 ≈ 79.92.
        assertEquals(203 / 2.54, parameters.getDpUnit(), 1e-9);

        // The values are converted on the way out: 5.08 cm reads as 2.0 inches and 7.62 cm as 3.0
        // inches.
        parameters.setUnits(ParametersPCL.lengthUnits.INCHES);
        assertEquals(2.0, parameters.getMediaWidth(), 1e-9);
        assertEquals(3.0, parameters.getImageHeight(), 1e-9);
        assertEquals(203.0, parameters.getDpUnit(), 1e-9);
    }

    @Test
    public void scalesFollowTheMediaAndImageSizes() {
        parameters.setMediaWidth(2);
        // The scale is image size divided by media size: 4 / 2 = 2.0, then 1 / 2 = 0.5.
        // Vertically, 1.5 / 3 = 0.5.
        assertEquals(2.0, parameters.getHorScale(), 1e-9);
        assertEquals(4.0, parameters.getImageWidth(), 1e-9);
        parameters.setImageWidth(1);
        assertEquals(0.5, parameters.getHorScale(), 1e-9);

        parameters.setMediaHeight(3);
        assertEquals(2.0, parameters.getVerScale(), 1e-9);
        parameters.setImageHeight(1.5);
        assertEquals(0.5, parameters.getVerScale(), 1e-9);
        assertEquals(1.5, parameters.getImageHeight(), 1e-9);
    }

    @Test
    public void mediaSizesStayWithinThePrintheadAndTheirRange() {
        // The printhead spans 844 / 203 ≈ 4.158 inches, so 4.15 fits and 4.2 does not. A width of
        // 0.09 is below the smallest accepted value.
        parameters.setMediaWidth(4.15);
        assertEquals(4.15, parameters.getMediaWidth(), 1e-9);
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaWidth(4.2));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaWidth(10));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaWidth(0.09));
        parameters.setUnits(ParametersPCL.lengthUnits.CENTIMETERS);
        // 10.7 cm is about 4.21 inches, wider than the printhead. The 4.15 inches set earlier then
        // reads as 10.541 cm.
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaWidth(10.7));
        assertEquals(4.15 * 2.54, parameters.getMediaWidth(), 1e-9);

        parameters.setUnits(ParametersPCL.lengthUnits.INCHES);
        // 99 inches is the greatest media height accepted.
        parameters.setMediaHeight(99);
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaHeight(99.1));
        assertThrows(IllegalArgumentException.class, () -> parameters.setMediaHeight(0.09));
        assertEquals(99.0, parameters.getMediaHeight(), 1e-9);
    }

    @Test
    public void offsetsStayWithinTheMediaAndTheirLimits() {
        parameters.setMediaWidth(2);
        // The horizontal offset goes up to the media width in dots: 2 x 203 = 406.
        parameters.setHorOffset(406);
        assertThrows(IllegalArgumentException.class, () -> parameters.setHorOffset(407));
        assertThrows(IllegalArgumentException.class, () -> parameters.setHorOffset(-1));
        assertEquals(406, parameters.getHorOffset());

        parameters.setMediaHeight(6);
        // For 6 inch media the limit is 6 x 203 = 1218. For 20 inch media it stays at 2030, though
        // 20 x 203 = 4060.
        parameters.setVerOffset(1218);
        assertThrows(IllegalArgumentException.class, () -> parameters.setVerOffset(1219));
        parameters.setMediaHeight(20);
        parameters.setVerOffset(2030);
        assertThrows(IllegalArgumentException.class, () -> parameters.setVerOffset(2031));
        assertThrows(IllegalArgumentException.class, () -> parameters.setVerOffset(-1));
        assertEquals(2030, parameters.getVerOffset());
    }

    @Test
    public void darknessAndContrastStayWithinTheirRanges() {
        // Darkness accepts -20 to 20 and contrast accepts -10 to 10, both ends included.
        parameters.setDarkness(-20);
        parameters.setDarkness(20);
        assertThrows(IllegalArgumentException.class, () -> parameters.setDarkness(21));
        assertThrows(IllegalArgumentException.class, () -> parameters.setDarkness(-21));
        assertEquals(20, parameters.getDarkness());

        parameters.setContrast(-10);
        parameters.setContrast(10);
        assertThrows(IllegalArgumentException.class, () -> parameters.setContrast(11));
        assertThrows(IllegalArgumentException.class, () -> parameters.setContrast(-11));
        assertEquals(10, parameters.getContrast());
    }
}

/*
 * Checks Printer's model look-ups by USB ids, by full name and by short name, and the name list,
 * all against the models that Printer loads for the Robolectric application context. A look-up
 * that matches no model leaves the default fields. Printer keeps one instance, so the test clears
 * it before each test and between two look-ups in the same test.
 */
package honeywell.printer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Printer keeps one instance per class loader: each look-up starts from a cleared one. */
    @Before
    public void clearInstance() {
        ReflectionHelpers.setStaticField(Printer.class, "myPrinter", null);
    }

    private static void assertModel(Printer printer, String name, int dpi, int printhead,
                                    String language, String vendorId, String modelId) {
        assertEquals(name, printer.getPrinterName());
        assertEquals(dpi, printer.getDpi());
        assertEquals(printhead, printer.getPrinthead());
        assertEquals(language, printer.getNativeLanguage());
        assertEquals(vendorId, printer.getUsbVendorID());
        assertEquals(modelId, printer.getUsbModelID());
    }

    @Test
    public void findsEachModelByItsIds() throws Exception {
        // The ids are read as Integer.decode reads them, so "0x0B0B", "2827" (0x0B0B in decimal)
        // and "#1071" all match. The getters return four uppercase hex digits with no prefix.
        assertModel(Printer.getprinterById("0x0B0B", "0x1070", context),
                "Label Printer 4 inch PCL", 300, 1230, "PCL", "0B0B", "1070");
        // Without this, the second look-up would reuse the instance that the first one filled.
        clearInstance();
        assertModel(Printer.getprinterById("2827", "#1071", context),
                "Label Printer 2 inch DPL", 203, 446, "DPL", "0B0B", "1071");
    }

    @Test
    public void idsThatMatchNoModelLeaveTheDefaults() throws Exception {
        // Defaults: an empty name, 203 dpi, 844 dots, DPL, and model id 106E.
        assertModel(Printer.getprinterById("0x0B0B", "0x2000", context),
                "", 203, 844, "DPL", "0B0B", "106E");
    }

    @Test(expected = NumberFormatException.class)
    public void anIdThatDecodeRejectsThrows() throws Exception {
        // A leading 0 with no x makes decode read the rest as octal, and B is not an octal digit.
        Printer.getprinterById("0B0B", "0x1070", context);
    }

    @Test
    public void findsModelByNameInAnyCase() throws Exception {
        assertModel(Printer.getPrinterByName("label PRINTER 4 inch pcl", context),
                "Label Printer 4 inch PCL", 300, 1230, "PCL", "0B0B", "1070");
    }

    @Test
    public void findsModelByShortName() throws Exception {
        assertModel(Printer.getPrinterByShortName("LP2-DPL", context),
                "Label Printer 2 inch DPL", 203, 446, "DPL", "0B0B", "1071");
    }

    @Test
    public void aNameThatMatchesNothingLeavesTheDefaults() throws Exception {
        // A short name is not a name.
        assertModel(Printer.getPrinterByName("LP4-PCL", context), "", 203, 844, "DPL", "0B0B", "106E");
    }

    @Test
    public void nameListHoldsEveryNameAndShortNameInFileOrder() throws Exception {
        // Two lists in the same order, full names first and then short names, so index i in each
        // list refers to the same model.
        List<List<String>> names = Printer.getNameList(context);
        assertEquals(Arrays.asList(
                Arrays.asList("Label Printer 4 inch DPL", "Label Printer 4 inch PCL", "Label Printer 2 inch DPL"),
                Arrays.asList("LP4-DPL", "LP4-PCL", "LP2-DPL")), names);
    }
}

/*
 * Checks DocumentPCL's output by parsing the job bytes back. pages splits the job into raster
 * pages and their rows, and unpack undoes mode-2 compression. The tests compare those rows with
 * bit patterns that bitmapOf draws into bitmaps, or with PDFs built in PDFBox. Each test runs
 * under Robolectric against the LP4-PCL model, loaded afresh in setUp. The PDF test also reads
 * /proc/self/fd to check that writePDF closes each file it opens, whether it succeeds or fails.
 */
package honeywell.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DocumentPCLTest {
    private static final String ESC = "\u001B";
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ParametersPCL parameters;

    /** The 4-inch PCL model: 300 dpi, so 720 / 300 = 2.4 decipoints per dot. */
    @Before
    public void setUp() throws Exception {
        // Clears Printer's kept instance, so this look-up reads LP4-PCL and does not reuse a model
        // that an earlier test loaded.
        ReflectionHelpers.setStaticField(Printer.class, "myPrinter", null);
        parameters = new ParametersPCL(Printer.getPrinterByShortName("LP4-PCL", RuntimeEnvironment.getApplication()));
    }

    /** A bitmap whose set bits, leftmost pixel in the high bit, are black. */
    private static Bitmap bitmapOf(int width, byte[]... rows) {
        // The bitmap is as tall as the number of rows, and each row array must hold at least
        // (width + 7) / 8 bytes, or isBlack reads past its end.
        Bitmap bitmap = Bitmap.createBitmap(width, rows.length, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < width; x++)
                bitmap.setPixel(x, y, isBlack(rows[y], x) ? BLACK : WHITE);
        return bitmap;
    }

    private static String text(byte[] job) {
        return new String(job, StandardCharsets.ISO_8859_1);
    }

    /** Each page's raster rows as sent, still compressed. */
    private static List<List<byte[]>> pages(byte[] job) {
        List<List<byte[]>> pages = new ArrayList<>();
        String text = text(job);
        int at = 0;
        int start;
        // A page runs from ESC*r1A to ESC*rC, with one ESC*b<n>W command per row between them. The
        // header's ESC*b2M comes before the first ESC*r1A, so it is never read as a row.
        while ((start = text.indexOf(ESC + "*r1A", at)) >= 0) {
            List<byte[]> rows = new ArrayList<>();
            // Five characters: ESC, '*', 'r', '1', 'A'.
            at = start + 5;
            while (text.startsWith(ESC + "*b", at)) {
                int end = text.indexOf('W', at);
                // at + 3 skips ESC, '*' and 'b', so "ESC*b4W" gives a length of 4; the next n
                // bytes after 'W' are the row's compressed data.
                int length = Integer.parseInt(text.substring(at + 3, end));
                rows.add(Arrays.copyOfRange(job, end + 1, end + 1 + length));
                at = end + 1 + length;
            }
            // The end-raster command must follow the last row directly, so any stray bytes between
            // the rows and the end of the page fail here.
            assertTrue(text.startsWith(ESC + "*rC", at));
            pages.add(rows);
        }
        return pages;
    }

    /** Mode 2 (PackBits): a count n >= 0 takes n + 1 bytes as they are, n < 0 repeats one byte 1 - n times. */
    private static byte[] unpack(byte[] row) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < row.length; ) {
            // The count is a signed byte. For example, {-127, 0xFF} unpacks to 128 copies of 0xFF,
            // and {0, 0xA5} to the single byte 0xA5.
            int count = row[i++];
            if (count >= 0) {
                out.write(row, i, count + 1);
                i += count + 1;
            } else {
                for (int n = 0; n < 1 - count; n++) out.write(row[i]);
                i++;
            }
        }
        return out.toByteArray();
    }

    /** Whether this process holds the file open, from the links in /proc/self/fd. */
    private static boolean isOpen(File file) throws IOException {
        // Each entry in /proc/self/fd is a link to an open file, and getCanonicalPath resolves it,
        // so the comparison works only where the process has a Linux-style /proc.
        for (File descriptor : new File("/proc/self/fd").listFiles())
            if (descriptor.getCanonicalPath().equals(file.getCanonicalPath())) return true;
        return false;
    }

    private static boolean isBlack(byte[] row, int x) {
        // x / 8 picks the byte and 0x80 >> (x % 8) picks the bit, so x = 9 tests row[1] & 0x40.
        return (row[x / 8] & (0x80 >> (x % 8))) != 0;
    }

    @Test
    public void bitmapBecomesAJobWithItsParametersAndRows() throws Exception {
        parameters.setDarkness(5);
        parameters.setMediaSensor(ParametersPCL.mediaSensor.CONTINUOUS);
        parameters.setMediaWidth(2);
        parameters.setMediaHeight(3);
        parameters.setHorOffset(10);
        parameters.setVerOffset(20);
        parameters.setResolution(ParametersPCL.resolution.DRAFT);
        // The rows are 10 pixels wide, so each packs into 2 bytes. For example, 0x81 0x40 makes
        // pixels 0, 7 and 9 black.
        byte[][] rows = {
                {(byte) 0x81, (byte) 0x40}, {(byte) 0x00, (byte) 0x80}, {(byte) 0xFF, (byte) 0xC0}};
        DocumentPCL document = new DocumentPCL(parameters);
        document.writeImage(bitmapOf(10, rows));
        byte[] job = document.getDocumentData();

        String text = text(job);
        String header = text.substring(0, text.indexOf(ESC + "*r1A"));
        // Offsets are in dots, and the model has 2.4 decipoints per dot, so 10 dots gives 24 and
        // 20 dots gives 48. The 2 x 3 inch media is 1440 x 2160 decipoints, and 600 x 900 raster
        // dots at the 300 dpi that RESOLUTION reports. DRAFT still sends 150 through ESC*t150R.
        // CONTINUOUS media maps to PAPERSENSORTYPE=NONE. ESC&l18P gives 3 inches at PCL's default
        // six lines per inch, and ESC*b2M selects compression mode 2.
        for (String line : new String[] {"@PJL DEFAULT DARKNESS=5\n", "@PJL DEFAULT PAPERSENSORTYPE=NONE\n",
                "@PJL SET RESOLUTION=300\n", "@PJL SET PAPERWIDTH=1440\n", "@PJL SET PAPERLENGTH=2160\n",
                "@PJL SET VERTICALOFFSET=48\n", "@PJL SET HORIZONTALOFFSET=24\n",
                ESC + "&l18P", ESC + "*t150R", ESC + "*r600S", ESC + "*r900T", ESC + "*b2M"})
            assertTrue(line, header.contains(line));

        List<List<byte[]>> pages = pages(job);
        assertEquals(1, pages.size());
        assertEquals(rows.length, pages.get(0).size());
        for (int y = 0; y < rows.length; y++)
            assertArrayEquals(rows[y], unpack(pages.get(0).get(y)));
    }

    @Test
    public void anotherThresholdTakesAlphaAboveAndBlueBelowIt() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Pixel 0 is opaque with blue 0xC0, pixel 1 is opaque red with blue 0, and pixel 2 has
        // alpha 0x40.
        bitmap.setPixel(0, 0, 0xFF0000C0);
        bitmap.setPixel(1, 0, 0xFFFF0000);
        bitmap.setPixel(2, 0, 0x40000000);
        DocumentPCL byThreshold = new DocumentPCL(parameters);
        byThreshold.writeImage(bitmap, 200);
        DocumentPCL byDefault = new DocumentPCL(parameters);
        byDefault.writeImage(bitmap);

        // 0xC0 sets the two high bits. Pixels 0 and 1 are opaque, and their blue values, 192 and
        // 0, are both under 200, so both are black. Pixel 2 has alpha 64, under 200, so it stays
        // white.
        assertArrayEquals(new byte[] {(byte) 0xC0}, unpack(pages(byThreshold.getDocumentData()).get(0).get(0)));
        // The one-argument writeImage prints none of the three pixels, so their single byte is 0.
        assertArrayEquals(new byte[] {0}, unpack(pages(byDefault.getDocumentData()).get(0).get(0)));
    }

    @Test
    public void aNullBitmapOrAThresholdOutOfRangeThrows() {
        DocumentPCL document = new DocumentPCL(parameters);
        Bitmap bitmap = Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888);
        assertThrows(IllegalArgumentException.class, () -> document.writeImage(null));
        assertThrows(IllegalArgumentException.class, () -> document.writeImage(bitmap, -1));
        assertThrows(IllegalArgumentException.class, () -> document.writeImage(bitmap, 256));
        // Every rejected call throws before it writes anything, so the job stays empty.
        assertEquals(0, document.getDocumentData().length);
    }

    @Test
    public void rowsCompressIntoRepeatAndLiteralRuns() throws Exception {
        // 129 bytes per row give a 1032-pixel-wide bitmap: 129 x 8.
        byte[] allBlack = new byte[129];
        Arrays.fill(allBlack, (byte) 0xFF);
        byte[] alternating = new byte[129];
        for (int i = 0; i < alternating.length; i++) alternating[i] = (byte) (i % 2 == 0 ? 0xAA : 0x55);
        byte[] mixed = new byte[129];
        System.arraycopy(new byte[] {1, 2, 3, 3, 3, 4}, 0, mixed, 0, 6);

        DocumentPCL document = new DocumentPCL(parameters);
        document.writeImage(bitmapOf(8, new byte[] {(byte) 0xA5}));
        // Each writeImage call makes its own raster page, so page 0 holds the 8-pixel image and
        // page 1 holds these three rows.
        document.writeImage(bitmapOf(1032, allBlack, alternating, mixed));
        List<List<byte[]>> pages = pages(document.getDocumentData());

        // A one-byte row.
        assertArrayEquals(new byte[] {0, (byte) 0xA5}, pages.get(0).get(0));
        // 129 equal bytes: a run of 128, then the one byte left.
        assertArrayEquals(new byte[] {-127, (byte) 0xFF, 0, (byte) 0xFF}, pages.get(1).get(0));
        // 129 bytes with no two alike in a row: a literal run of 128, then one of 1.
        byte[] literal = pages.get(1).get(1);
        // Count 127 covers 128 literal bytes at indexes 1 to 128. A count of 0 at index 129 covers
        // the last byte, so the row is 1 + 128 + 1 + 1 = 131 bytes.
        assertEquals(127, literal[0]);
        assertEquals(0, literal[129]);
        assertEquals(131, literal.length);
        assertArrayEquals(alternating, unpack(literal));
        // Literals up to the next pair of equal bytes, repeat runs from it.
        assertArrayEquals(new byte[] {1, 1, 2, -2, 3, 0, 4, -122, 0}, pages.get(1).get(2));
    }

    @Test
    public void pdfBecomesOneRasterPagePerPdfPage() throws Exception {
        File pdf = folder.newFile("two-pages.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int half = 0; half < 2; half++) {
                PDPage page = new PDPage(new PDRectangle(300, 150));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // On the 300 x 150 point page, the first page fills x 0 to 150 and the second
                    // fills x 150 to 300.
                    content.addRect(half * 150, 0, 150, 150);
                    content.fill();
                }
            }
            document.save(pdf);
        }

        parameters.setImageWidth(1);
        parameters.setImageHeight(0.5);
        parameters.setResolution(ParametersPCL.resolution.DRAFT);
        // A 1 x 0.5 inch image at DRAFT's 150 dpi is 150 x 75 dots.
        assertPages(pdf, 150, 75);

        // Switching to centimetres only converts the reported sizes, so the image stays 1 x 0.5
        // inches. At NORMAL it is 300 x 150 dots.
        parameters.setUnits(ParametersPCL.lengthUnits.CENTIMETERS);
        parameters.setResolution(ParametersPCL.resolution.NORMAL);
        assertPages(pdf, 300, 150);
        // A file that is not a PDF fails, and is closed again too.
        File notPdf = folder.newFile("not.pdf");
        assertThrows(IOException.class, () -> new DocumentPCL(parameters).writePDF(notPdf.getPath(), parameters));
        assertFalse(isOpen(notPdf));
    }

    /** The first page is black on its left half, the second on its right half. */
    private void assertPages(File pdf, int width, int height) throws Exception {
        DocumentPCL document = new DocumentPCL(parameters);
        document.writePDF(pdf.getPath(), parameters);
        assertFalse(isOpen(pdf));
        List<List<byte[]>> pages = pages(document.getDocumentData());
        assertEquals(2, pages.size());
        for (int half = 0; half < 2; half++) {
            assertEquals(height, pages.get(half).size());
            for (byte[] packed : pages.get(half)) {
                byte[] row = unpack(packed);
                // Each row packs into (width + 7) / 8 bytes: 19 for 150 dots, and 38 for 300.
                assertEquals((width + 7) / 8, row.length);
                // The test samples a quarter and three quarters across, for example x = 37 and x =
                // 112 at 150 dots.
                assertEquals(half == 0, isBlack(row, width / 4));
                assertEquals(half == 1, isBlack(row, width * 3 / 4));
            }
        }
    }
}

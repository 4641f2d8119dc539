/*
 * Builds a PJL/PCL print job in the inherited m_Document buffer from Android bitmaps or PDF pages.
 * writePDF renders each PDF page to a bitmap sized from the image dimensions and passes it to
 * writeImage. writeImage first emits the job header through addStartParameters, then turns each
 * pixel row into one bit per dot, packs it with compressLine and appends it as a raster transfer
 * block. The ParametersPCL given to the constructor supplies media size, offsets, darkness, sensor
 * and orientation for the header, and getDocumentData returns the gathered bytes. Every writeImage
 * call repeats the full header, so a multi-page PDF carries one header per page.
 */
package honeywell.printer;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.Arrays;

public class DocumentPCL extends Document {

    /**
     * DOT2DECIPOINT is computed once here, so header offsets always use the dpi the printer
     * reported when this document was created.
     */
    public DocumentPCL(ParametersPCL parameters)
    {
        super();
        this.parameters = parameters;
        // Decipoints per dot, e.g. 720 / 300 = 2.4 and 720 / 203 = 3.55.
        DOT2DECIPOINT = INCH2DECIPOINT / parameters.getDpi();
    }
    public void writeImage(Bitmap bitmap) throws IllegalArgumentException, Exception {
        // Passing 128 selects writeImage's fixed test (alpha high bit set, all colour channels
        // below 128) instead of the per-channel threshold comparison.
        writeImage(bitmap, 128);
    }

    /**
     * Packs one raster row as runs: a negative header byte 1 - n followed by one byte means n
     * copies, and a header n - 1 from 0 to 127 means n literal bytes follow. Example: 00 00 00 FF
     * 0F gives a run of three (FE 00) and then a literal of two (01 FF 0F), so the output is FE 00
     * 01 FF 0F.
     */
    private byte[] compressLine(byte[] image) throws Exception {

        int count, pos, pointer, length;
        int end = 0;
        int index = 0;
        // Output never needs more than two bytes per input byte, because a one-byte literal costs
        // two and a two-byte run also costs two.
        byte[] line = new byte[image.length * 2];
        try {
            pos = 0;
            length = image.length;
            while (pos < length) {

                // seek for repeating pattern
                end = pos + 1;
                while ((end < length) && (image[end] == image[pos])) end++;
                // count is at least 1, since end starts one past pos; only counts above 1 are
                // encoded as runs.
                count = end - pos;

                // update result.  max pattern is 128, though can be broken up if
                // its length is more than 128
                while (count > 1) {
                    // A run of 5 gives the header 1 - 5 = -4, so the run becomes FC followed by
                    // the byte.
                    if (count < 128) {
                        line[index++] = (byte) (1 - count);
                        line[index++] = image[pos];
                        pos += count;
                        count = 0;
                    } else { // if (count >= 128)
                        // -127 is the header for exactly 128 copies, the longest run one header
                        // can describe.
                        line[index++] = -127;
                        line[index++] = image[pos];
                        pos += 128;
                        // A long run is split, e.g. 130 becomes 128 and then 2 (header -1); a lone
                        // leftover byte falls through to the literal path below.
                        count -= 128;
                    }
                }

                // seek for non-repeating pattern
                if (pos < length) {
                    // Literal bytes stop one before the first pair of equal neighbours, so that
                    // pair can start the next run instead of being copied literally.
                    end = pos + 1;
                    while ((end < length) && (image[end] != image[end - 1])) end++;

                    // end of array
                    if (end >= length) count = length - pos;
                        // previous pixel was unique; back track for new pattern
                    else count = end - pos - 1;

                    // update result.  max pattern is 128, though can be broken up if
                    // its length is more than 128
                    while (count > 0) {
                        if (count < 128) {
                            // A literal of 2 bytes gets the header 1; a 128-byte literal gets 127
                            // and longer spans are split into blocks of 128.
                            line[index++] = (byte) (count - 1);
                            for (pointer = 0; pointer < count; pointer++)
                                line[index++] = image[pos + pointer];
                            pos += count;
                            count = 0;
                        } else { // if (count >= 128)
                            line[index++] = 127;
                            for (pointer = 0; pointer < 128; pointer++)
                                line[index++] = image[pos + pointer];
                            pos += 128;
                            count -= 128;
                        }
                    }
                } else {
                    // The repeat runs took every byte left, so nothing is left to encode.
                    break;
                }
            }
        } catch (Exception e) {
            // Any runtime failure in the loop, such as an out-of-range index, is rethrown as a
            // plain Exception carrying only its message.
            throw new Exception("PCL Compression Error " + e.getMessage());
        }
        // trim to remove any excess elements filled with '0' at the end of array
        return Arrays.copyOf(line, index);
    }

    /**
     * Rows are written top to bottom, one transfer block per pixel row, after the header and
     * before the end-raster command.
     */
    public void writeImage(Bitmap resourcesImage, int darknessThreshold) throws IllegalArgumentException, Exception {

        if (resourcesImage == null) {
            throw new IllegalArgumentException("Parameter 'imageObject' was null.");
        }
        if (parameters.getMediaWidth() <= 0) {
            throw new IllegalArgumentException("Parameter 'mMediaWidth' must be greater than 0.");
        }
        // The threshold is compared with 8-bit channel values, so only 0 to 255 can be meaningful.
        if ((darknessThreshold < 0) || (darknessThreshold > 255)) {
            throw new IllegalArgumentException("Parameter 'darknessThreshold' was invalid.  Value must be between 0 - 255.");
        }

        // The header must come first, since it sets compression mode 2 and starts raster graphics,
        // which the row blocks below rely on.
        addStartParameters();

        int imageHeight = resourcesImage.getHeight();
        int imageWidth = resourcesImage.getWidth();

        // initialize
        int width = (imageWidth + 7) / 8;
        // One bit per pixel, rounded up to whole bytes, e.g. 203 pixels need 26 bytes with the
        // last 5 bits as padding; the buffer is reused and fully overwritten each row.
        byte[] image = new byte[width];

        // load color pixels from arrPos
        int[] pixels = new int[imageHeight * imageWidth];
        // getPixels fills ARGB ints in row-major order with a stride of imageWidth, so row r
        // starts at r * imageWidth.
        resourcesImage.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        // convert to monochrome
        for (int row = 0; row < imageHeight; row++) {

            for (int col = 0; col < imageWidth; col += 8) {
                // Bits are filled left to right, so the leftmost of the eight pixels lands in the
                // most significant bit (0x80).
                byte pixel = 0;

                int pixel0 = 0;
                int pos = row * imageWidth + col;

                // Convert pixels and map to a byte; pixels past the right edge count as 0xFFFFFF
                if (darknessThreshold != 128) {

                    //requires fully opaque logos
                    pixel0 = (col < imageWidth) ? pixels[pos] : 0xFFFFFF;
                    // A dot is set when alpha exceeds the threshold and the low (blue) byte is
                    // below it, e.g. with 200 an opaque pixel whose blue is 50 prints; padding
                    // 0xFFFFFF has alpha 0 and never prints.
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x80;
                    pixel0 = (col + 1 < imageWidth) ? pixels[pos + 1] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x40;
                    pixel0 = (col + 2 < imageWidth) ? pixels[pos + 2] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x20;
                    pixel0 = (col + 3 < imageWidth) ? pixels[pos + 3] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x10;
                    pixel0 = (col + 4 < imageWidth) ? pixels[pos + 4] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x08;
                    pixel0 = (col + 5 < imageWidth) ? pixels[pos + 5] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x04;
                    pixel0 = (col + 6 < imageWidth) ? pixels[pos + 6] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x02;
                    pixel0 = (col + 7 < imageWidth) ? pixels[pos + 7] : 0xFFFFFF;
                    if ((pixel0 >> 24 & 0xff) > darknessThreshold && ((pixel0 & 0xff) < darknessThreshold))
                        pixel |= 0x01;
                } else {
                    for (int i = 0; i < 8; i++) {
                        if (col + i < imageWidth) {
                            pixel0 = pixels[pos + i];
                        } else {
                            pixel0 = 0xFFFFFF;
                        }

                        // A negative int has alpha of at least 128, and a zero under mask 0x808080
                        // means red, green and blue are all below 128, e.g. 0xFF404040 prints and
                        // 0xFF808080 does not.
                        if (pixel0 < 0 && ((pixel0 & 0x808080) == 0)) {
                            pixel |= (0x80 >> i);
                        }
                    }
                }

                // col steps by 8, so col >> 3 walks every byte index from 0 to width - 1 once per
                // row.
                image[col >> 3] = pixel;

            }


            // Compress this line and send it
            byte[] line = compressLine(image);

            // Each row is a transfer raster data command carrying its compressed byte count, e.g.
            // ESC*b5W followed by those 5 bytes.
            addToDoc(m_Document, ESC + "*b" + line.length + "W");
            addToDoc(m_Document, line);
        }

        // end raster graphics
        addToDoc(m_Document, ESC + "*rC");
    }

    /**
     * The parameters argument here sizes the bitmaps only; the header and media values still come
     * from the object passed to the constructor.
     */
    public void writePDF(String pdfFile, ParametersPCL parameters) throws Exception {
        // This is the PdfRenderer we use to render the PDF.

        // pass it a seekable file descriptor (like an actual file); both are closed when the
        // pages are written or a step fails
        try (ParcelFileDescriptor input = ParcelFileDescriptor.open(new File(pdfFile), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer pdf = new PdfRenderer(input)) {
            // iterate pages
            for (int i = 0, pageCount = pdf.getPageCount(); i < pageCount; i++) {
                // open a page
                PdfRenderer.Page pdfPage = pdf.openPage(i);
                int originWidth = pdfPage.getWidth();
                int originHeight = pdfPage.getHeight();
                //scale to dimensions
                double pdfToScale = 1.0;
                // 150 and 300 match the raster resolutions addStartParameters sends for DRAFT and
                // NORMAL.
                double dpiToScale = 150.0;
                if (parameters.getmUnits() == ParametersPCL.lengthUnits.CENTIMETERS) {
                    pdfToScale = 2.54;
                }
                if (parameters.getResolution() == ParametersPCL.resolution.NORMAL) {
                    dpiToScale = 300.0;
                }
                // The page width cancels out, leaving image width times dpi over units, e.g. 4 in
                // at NORMAL gives 1200 pixels and 10.16 cm gives 10.16 * 300 / 2.54 = 1200.
                originWidth = (int) ((float) originWidth * (float) (parameters.getImageWidth() * dpiToScale / (originWidth * pdfToScale)));
                originHeight = (int) ((float) originHeight * (float) (parameters.getImageHeight() * dpiToScale / (originHeight * pdfToScale)));

                Bitmap page = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888);
                // With a null clip and transform the renderer stretches the page to fill the
                // bitmap; untouched pixels stay transparent and therefore print blank.
                pdfPage.render(page, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                // Each page passes through writeImage with threshold 128, so every page adds its
                // own header and raster block.
                writeImage(page);

                // after writing the image onto the page, close the page
                pdfPage.close();
            }
        }
    }

    /**
     * Decipoints are 1/720 inch; the centimetre constant is 720 / 2.54.
     */
    private static final double INCH2DECIPOINT = 720.0;
    private static final double CM2DECIPOINT = 283.46456692913387;
    private double DOT2DECIPOINT;
    private ParametersPCL parameters;

    @Override
    public byte[] getDocumentData() {
        // Returns everything written so far into m_Document, headers and raster rows for all
        // images in call order.
        return m_Document.toByteArray();
    }

    /**
     * Emits two PJL blocks and the PCL setup. The first block stores darkness and sensor defaults
     * and ends with EOJ; after the reset, the second sets resolution, paper size, offsets and
     * sharpness in decipoints, switches to PCL and ends by starting raster graphics, ready for the
     * row blocks from writeImage.
     */
    private void addStartParameters()
    {
        String newLine = "\n";
        String paperSensorTypeSet ;
        switch (parameters.getMediaSensor())
        {
            case BOTTOM : paperSensorTypeSet = "BOTTOM"; break;
            case GAP : paperSensorTypeSet = "GAP"; break;
            case NOTCH : paperSensorTypeSet = "NOTCH"; break;
            case TOP : paperSensorTypeSet = "TOP"; break;
            // Continuous media is reported to the printer as sensor type NONE.
            case CONTINUOUS : paperSensorTypeSet = "NONE"; break;
            default: paperSensorTypeSet = ""; break;
        }

        addToDoc(m_Document, ESC +"%-12345X@PJL JOB NAME=\"JOB_CONFIG\" SECURITY=\"0x0000FFFF\""+newLine);
        addToDoc(m_Document, "@PJL DEFAULT DARKNESS="+parameters.getDarkness()+newLine);
        addToDoc(m_Document, "@PJL DEFAULT PAPERSENSORTYPE="+paperSensorTypeSet+newLine);
        addToDoc(m_Document, "@PJL EOJ"+newLine);

        addToDoc(m_Document, ESC +"%-12345X"+newLine);

        addToDoc(m_Document, ESC + "E"); //RESET

        double convertNumber;
        if(parameters.getmUnits() == ParametersPCL.lengthUnits.INCHES)
        {
            convertNumber = INCH2DECIPOINT;
        }
        else
        {
            convertNumber = CM2DECIPOINT;
        }

        addToDoc(m_Document, ESC+"%-12345X@PJL SET RESOLUTION="+parameters.getDpi()+newLine);
        // Paper size is converted to whole decipoints, e.g. 4 in gives 2880 and 10.16 cm gives
        // 10.16 * 283.46 = 2880.
        addToDoc(m_Document, "@PJL SET PAPERWIDTH="+(int)(convertNumber*parameters.getMediaWidth())+newLine);
        addToDoc(m_Document, "@PJL SET PAPERLENGTH="+(int)(convertNumber*parameters.getMediaHeight())+newLine);
        // Offsets are stored in dots and converted to whole decipoints, e.g. 100 dots at 300 dpi
        // gives 240.
        addToDoc(m_Document, "@PJL SET VERTICALOFFSET="+(int)(parameters.getVerOffset()*DOT2DECIPOINT)+newLine);
        addToDoc(m_Document, "@PJL SET HORIZONTALOFFSET="+(int)(parameters.getHorOffset()*DOT2DECIPOINT)+newLine);

        // The contrast setting is sent as the printer's sharpness value.
        addToDoc(m_Document, "@PJL SET SHARPNESS="+parameters.getContrast()+newLine);

        addToDoc(m_Document, "@PJL ENTER LANGUAGE=PCL"+newLine);

        addToDoc(m_Document, ESC+"&l101A");

        int orientationNumber;
        switch (parameters.getOrientation())
        {
            case LANDSCAPE: orientationNumber = 1; break;
            case SEASCAPE:  orientationNumber = 3; break;
            case UPSIDEDOWN:orientationNumber = 2; break;
            default:        orientationNumber = 0; break;
        }
        // PCL orientation codes: 0 portrait, 1 landscape, 2 reverse portrait, 3 reverse landscape.
        addToDoc(m_Document, ESC+"&l"+orientationNumber+"O");
        addToDoc(m_Document, ESC+"*r0F");
        addToDoc(m_Document, ESC+"&l6D"+ESC+"&k12H");

        // centimeters to inches
        if (parameters.getmUnits() == ParametersPCL.lengthUnits.CENTIMETERS)
            convertNumber = 0.39370078740157477;
        else
            convertNumber = 1;

        // With six lines per inch set above, page length in lines is height in inches times 6,
        // e.g. 6 in or 15.24 cm both give 36.
        addToDoc(m_Document, ESC + "&l" + (int) (parameters.getMediaHeight() * 6 * convertNumber) + "P");

        addToDoc(m_Document, ESC+"&l0L");

        // Raster resolution here matches the scale writePDF uses, so rendered pixels map one to
        // one onto dots.
        if (parameters.getResolution() == ParametersPCL.resolution.NORMAL)
            addToDoc(m_Document, ESC + "*t300R");
        else
            addToDoc(m_Document, ESC + "*t150R");

        // Raster output starts at the page origin, since start-raster below uses the current
        // cursor position.
        addToDoc(m_Document, ESC+"&a0H");
        addToDoc(m_Document, ESC+"&a0V");

        //ESC * r [hh]S - source raster width
        addToDoc(m_Document, ESC+"*r"+(int)(parameters.getDpUnit() * parameters.getMediaWidth())+"S");

        //ESC * r [vv]T - source raster height
        addToDoc(m_Document, ESC+"*r"+(int)(parameters.getDpUnit() * parameters.getMediaHeight())+"T");

        // Compression mode 2 is the run encoding compressLine produces; without it the printer
        // would read the row bytes as uncompressed.
        addToDoc(m_Document, ESC+"*b2M");
        addToDoc(m_Document, ESC+"*r1A");
    }
}

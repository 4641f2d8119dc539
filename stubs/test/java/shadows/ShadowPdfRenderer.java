/*
 * Stand-in for Android's PdfRenderer under Robolectric, whose Android 15 renderer needs a native
 * PDF engine that Robolectric lacks: a shadow of PdfRenderer and PdfRenderer.Page that hands the
 * work to Apache PDFBox. Only the members that DocumentPCL.writePDF calls are here.
 */
package shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;
    private PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The stream shares the descriptor, which stays open for its owner to close.
        document = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
        renderer = new PDFRenderer(document);
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    /**
     * A page opens here even while another is still open, or after close, unlike Android's
     * PdfRenderer, which throws IllegalStateException in both cases.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer),
                ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        // Only the PDFBox document is closed. Android's PdfRenderer takes ownership of the
        // descriptor it was given and closes it here too.
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer owner;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        private PDRectangle box() {
            return owner.document.getPage(index).getCropBox();
        }

        /** The page's width in points. */
        @Implementation
        protected int getWidth() {
            return (int) box().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box().getHeight();
        }

        /**
         * Draws the page scaled to the whole bitmap. Like Android's, it leaves the pixels that the
         * page does not paint as they were.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            int width = destination.getWidth();
            int height = destination.getHeight();
            BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D pageGraphics = page.createGraphics();
            // PDFBox clears the area with the background colour first: keep it transparent.
            pageGraphics.setBackground(new Color(0, 0, 0, 0));
            PDRectangle box = box();
            owner.renderer.renderPageToGraphics(index, pageGraphics, width / box.getWidth(), height / box.getHeight());
            pageGraphics.dispose();

            int[] pixels = new int[width * height];
            destination.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            result.setRGB(0, 0, width, height, pixels, 0, width);
            Graphics2D resultGraphics = result.createGraphics();
            resultGraphics.drawImage(page, 0, 0, null);
            resultGraphics.dispose();
            result.getRGB(0, 0, width, height, pixels, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Implementation
        protected void close() {
        }
    }
}

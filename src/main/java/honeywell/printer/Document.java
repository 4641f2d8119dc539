/*
 * Builds a print job as bytes: subclasses append text or raw bytes to m_Document through addToDoc,
 * then return the finished job from getDocumentData.
 */
package honeywell.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The base of a print language's document, such as {@link DocumentPCL}: it collects the job's
 * bytes in m_Document.
 */
public abstract class Document {

    protected static final String ESC = "\u001B";

    protected ByteArrayOutputStream m_Document = new ByteArrayOutputStream();

    /**
     * Appends the text, one byte per character, to the given buffer.
     */
    protected void addToDoc(ByteArrayOutputStream document, String text) {
        // Each character up to U+00FF becomes one byte with the same value, so ESC and other
        // control codes pass through unchanged; getBytes turns any character above U+00FF into
        // '?'.
        addToDoc(document, text.getBytes(StandardCharsets.ISO_8859_1));
    }

    protected void addToDoc(ByteArrayOutputStream document, byte[] data) {
        document.write(data, 0, data.length);
    }

    public abstract byte[] getDocumentData();
}

/*
 * Holds the settings DocumentPCL reads: media and image size, scales, dot offsets, darkness,
 * contrast, and enum choices for units, sensor, orientation and resolution. Lengths are stored in
 * inches; when units are CENTIMETERS, getters multiply by 2.54 and setters divide by it, so
 * changing units reinterprets later inputs and outputs without altering stored values. Image size
 * and scale stay consistent because every media and image setter goes through a scale setter that
 * recomputes the image dimension. The Printer passed in supplies the dpi used for dot conversions
 * and range checks.
 */
package honeywell.printer;

public class ParametersPCL extends Parameters {

    /**
     * Centimetres per inch.
     */
    private static final double LENGTH_CONVERT = 2.54;
    /**
     * Defaults describe 4 by 6 inch media with the image filling it at scale 1.
     */
    private double mMediaWidth = 4;
    private double mMediaHeight = 6;
    private double mImageWidth = 4;
    private double mImageHeight = 6;
    private double mHorScale = 1.0;
    private double mVerScale = 1.0;
    /**
     * Offsets are held in printer dots and are never converted by the unit setting.
     */
    private int mHorOffset = 0;
    private int mVerOffset = 0;
    private int mDarkness = 0;
    private int mContrast = 0;
    private Printer mPrinter;

    public enum lengthUnits {
        INCHES, CENTIMETERS
    }

    public enum mediaSensor {
        GAP, TOP, BOTTOM, NOTCH, CONTINUOUS
    }

    public enum orientation {
        PORTRAIT, LANDSCAPE, UPSIDEDOWN, SEASCAPE
    }

    public enum resolution {
        DRAFT, NORMAL
    }

    private lengthUnits mUnits = lengthUnits.INCHES;
    private mediaSensor mMediaSensor = mediaSensor.GAP;
    private orientation mOrientation = orientation.PORTRAIT;
    private resolution mResolution = resolution.NORMAL;

    /**
     * Dots per current length unit, e.g. 203 dpi gives about 79.9 dots per centimetre.
     */
    public double getDpUnit() {
        double res = mPrinter.getDpi();
        if (mUnits == lengthUnits.CENTIMETERS) res /= LENGTH_CONVERT;
        return res;
    }

    protected int getDpi() {
        return mPrinter.getDpi();
    }

    public double getMediaWidth() {
        double mediaWidth = mMediaWidth;
        if (mUnits == lengthUnits.CENTIMETERS)
            mediaWidth *= LENGTH_CONVERT;
        return mediaWidth;
    }

    /**
     * The range is 0.1 inch up to the printhead width, getPrinthead() dots at getDpi(), compared
     * after conversion to inches.
     * The image width is kept, so the horizontal scale becomes image / media, e.g. 4 / 2 = 2.
     */
    public void setMediaWidth(double mediaWidth) throws IllegalArgumentException {
        if (mUnits == lengthUnits.CENTIMETERS)
            mediaWidth /= LENGTH_CONVERT;
        // The width is checked in inches, so 4 in at 203 dpi needs at least 812 printhead dots.
        if ((mediaWidth < 0.1) || (mediaWidth * mPrinter.getDpi() > mPrinter.getPrinthead()))
            throw new IllegalArgumentException("Media width out of range.");
        mMediaWidth = mediaWidth;
        // The image width is preserved, since setHorScale multiplies the ratio straight back by
        // the new media width.
        setHorScale(mImageWidth / mMediaWidth);
    }

    public double getMediaHeight() {
        double mediaHeight = mMediaHeight;
        if (mUnits == lengthUnits.CENTIMETERS)
            mediaHeight *= LENGTH_CONVERT;
        return mediaHeight;
    }

    public void setMediaHeight(double mediaHeight) throws IllegalArgumentException {
        if (mUnits == lengthUnits.CENTIMETERS)
            mediaHeight /= LENGTH_CONVERT;
        // Limits are 0.1 to 99 inches after conversion, e.g. 25 cm becomes about 9.84 in and is
        // accepted.
        if ((mediaHeight < 0.1) || (mediaHeight > 99))
            throw new IllegalArgumentException("Media length out of range.");
        mMediaHeight = mediaHeight;
        setVerScale(mImageHeight / mMediaHeight);
    }

    public double getImageWidth() {
        double imageWidth = mImageWidth;
        if (mUnits == lengthUnits.CENTIMETERS)
            imageWidth *= LENGTH_CONVERT;
        return imageWidth;
    }

    public void setImageWidth(double imageWidth) {
        if (mUnits == lengthUnits.CENTIMETERS)
            mImageWidth = imageWidth / LENGTH_CONVERT;
        else
            mImageWidth = imageWidth;

        // Recomputes the scale against the current media width, e.g. image 6 and media 4 give 1.5.
        setHorScale(mImageWidth / mMediaWidth);
    }

    public double getImageHeight() {
        double imageHeight = mImageHeight;
        if (mUnits == lengthUnits.CENTIMETERS)
            imageHeight *= LENGTH_CONVERT;
        return imageHeight;
    }

    public void setImageHeight(double imageHeight) {
        if (mUnits == lengthUnits.CENTIMETERS)
            mImageHeight = imageHeight / LENGTH_CONVERT;
        else
            mImageHeight = imageHeight;
        setVerScale(mImageHeight / mMediaHeight);
    }

    public double getHorScale() {
        return mHorScale;
    }

    public void setHorScale(double horScale) {
        // Changing a scale resizes the image and never the media.
        mHorScale = horScale;
        mImageWidth = mHorScale * mMediaWidth;
    }

    public double getVerScale() {
        return mVerScale;
    }

    public void setVerScale(double verScale) {
        mVerScale = verScale;
        mImageHeight = verScale * mMediaHeight;
    }

    public int getHorOffset() {
        return mHorOffset;
    }

    public void setHorOffset(int horOffset) throws IllegalArgumentException {
        // The limit is the smaller of the media width in dots and 4 inches of dots, e.g. 3 in
        // media at 203 dpi allows up to 609.
        if ((horOffset < 0) || (horOffset > (mMediaWidth * mPrinter.getDpi())) || (horOffset > (4 * mPrinter.getDpi()))) {
            throw new IllegalArgumentException(
                    "Horizontal offset is not within media bounds, 0 to " +
                            (int) (mMediaWidth * mPrinter.getDpi()) + " or " + 4 * mPrinter.getDpi() + " dots.");
        }
        mHorOffset = horOffset;
    }

    public int getVerOffset() {
        return mVerOffset;
    }

    public void setVerOffset(int verOffset) throws IllegalArgumentException {
        // The vertical limit is the smaller of the media height in dots and 10 inches of dots.
        if ((verOffset < 0) || (verOffset > (mMediaHeight * mPrinter.getDpi())) || (verOffset > (10 * mPrinter.getDpi()))) {
            throw new IllegalArgumentException(
                    "Vertical offset is not within media bounds, 0 to " +
                            (int) (mMediaHeight * mPrinter.getDpi()) + " or " + 10 * mPrinter.getDpi() + " dots.");
        }
        mVerOffset = verOffset;
    }

    public int getDarkness() {
        return mDarkness;
    }

    public void setDarkness(int darkness) throws IllegalArgumentException{
        // Written by DocumentPCL as the PJL default darkness.
        if ((darkness < -20) || (darkness > 20)) {
            throw new IllegalArgumentException("Darkness out of bounds, -20 to 20.");
        }
        mDarkness = darkness;
    }

    public int getContrast() {
        return mContrast;
    }

    public void setContrast(int contrast) throws IllegalArgumentException {
        // Written by DocumentPCL as the PJL sharpness value.
        if ((contrast < -10) || (contrast > 10)) {
            throw new IllegalArgumentException("Contrast out of bounds, -10 to 10.");
        }
        mContrast = contrast;
    }

    public lengthUnits getmUnits() {
        return mUnits;
    }

    public void setUnits(lengthUnits units) {
        // Stored lengths are not converted, so a value read after switching units is the same
        // length expressed in the new unit.
        mUnits = units;
    }

    public mediaSensor getMediaSensor() {
        return mMediaSensor;
    }

    public void setMediaSensor(mediaSensor sensor) {
        mMediaSensor = sensor;
    }

    public orientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(orientation orientation) {
        mOrientation = orientation;
    }

    public resolution getResolution() {
        return mResolution;
    }

    public void setResolution(resolution resolution) {
        mResolution = resolution;
    }

    public ParametersPCL(Printer printer)
    {
        // Every dpi-based getter, setter and range check reads this printer.
        this.mPrinter = printer;
    }
}

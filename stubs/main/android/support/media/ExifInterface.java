/*
 * Stand-in for the support library's ExifInterface (com.android.support:exifinterface), which Picasso 2.71828
 * calls and no registry serves: it hands on to androidx.exifinterface, as the Jetifier's rewrite of Picasso
 * would. See README, "Stand-ins".
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {

    /**
     * Only the file-name constructor is here; the support class also has one taking an
     * InputStream.
     */
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}

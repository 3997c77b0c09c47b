/*
 * Finds a file name's extension, which is the text after its last dot, but ignores any dot that
 * comes before the last slash or backslash.
 */
package app.file;

import java.io.File;

public abstract class FilePaths {

    public static final char separator = File.separatorChar;

    private static final char EXTENSION_SEPARATOR = '.';

    private static final String EXTENSION_SEPARATOR_STR = Character.toString(EXTENSION_SEPARATOR);

    public static final String getExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        int index = fileName.lastIndexOf(EXTENSION_SEPARATOR);

        // Both separators are checked so Windows and Unix paths both work: in "v1.2/readme" the
        // dot at 2 comes before the slash at 3, so "" is returned, while null input returns null.
        int folderIndex = Math.max(fileName.lastIndexOf('\\'),  fileName.lastIndexOf('/'));
        if (folderIndex > index) {
            index = -1;
        }

        return (index == -1) ? "" : fileName.substring(index + 1);
    }
}

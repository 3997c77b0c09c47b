/*
 * Turns a byte count into a label in whole units and measures the bytes held by a file or a
 * directory tree. sizeOf and directorySize call each other to walk nested directories and skip
 * symbolic links, while sizeOfDirectory checks its argument first. The unit constants are powers
 * of 1024 held as BigInteger, so the largest, 2^60, is built without long overflow.
 */
package app.file;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;

/**
 * 文件大小工具类
 *
 */
public abstract class FileSizes {

    /**
     * 1 KB in bytes
     */
    public static final BigInteger ONE_KB = BigInteger.valueOf(1024);
    /**
     * 1 MB in bytes
     */
    public static final BigInteger ONE_MB = ONE_KB.multiply(ONE_KB);
    /**
     * 1 GB in bytes
     */
    public static final BigInteger ONE_GB = ONE_KB.multiply(ONE_MB);
    /**
     * 1 TB in bytes
     */
    public static final BigInteger ONE_TB = ONE_KB.multiply(ONE_GB);
    /**
     * 1 PB in bytes
     */
    public static final BigInteger ONE_PB = ONE_KB.multiply(ONE_TB);
    /**
     * 1 EB in bytes
     */
    public static final BigInteger ONE_EB = ONE_KB.multiply(ONE_PB);

    static {
        ONE_KB.multiply(BigInteger.valueOf(1024).multiply(BigInteger.valueOf(1152921504606846976L)));
    }


    /**
     * 格式化文件大小
     *
     * 格式化文件容量
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    public static String formatSize(long size) {
        String computedSize;
        // Units are tried from largest to smallest, the first with a nonzero quotient is used, and
        // the result is truncated: 1536 gives "1 KB", 1023 gives "1023 bytes" and Long.MAX_VALUE
        // gives "7 EB". Negative sizes divide toward zero, so -2048 falls through to "-2048
        // bytes".
        BigInteger _size = BigInteger.valueOf(size);
        if (_size.divide(ONE_EB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_EB) + " EB";
        } else if (_size.divide(ONE_PB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_PB) + " PB";
        } else if (_size.divide(ONE_TB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_TB) + " TB";
        } else if (_size.divide(ONE_GB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_GB) + " GB";
        } else if (_size.divide(ONE_MB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_MB) + " MB";
        } else if (_size.divide(ONE_KB).compareTo(BigInteger.ZERO) > 0) {
            computedSize = _size.divide(ONE_KB) + " KB";
        } else {
            computedSize = _size + " bytes";
        }
        return computedSize;
    }

    /**
     * 文件或目录大小
     * 获取文件或目录大小
     * @param file 文件或目录
     * @return 文件或目录大小
     */
    public static long sizeOf(File file) {
        // A path that is neither a directory nor an existing file goes to File.length, which
        // reports 0 for it.
        if (file.isDirectory()) {
            return directorySize(file);
        } else {
            return file.length();
        }
    }

    /**
     * 获取目录文件大小
     *
     * @param directory 目录
     * @return 目录文件大小
     */
    public static long sizeOfDirectory(File directory) {
        // Unlike directorySize, this method rejects a missing path or a plain file up front
        // instead of quietly returning 0 for it.
        if (!directory.exists()) {
            String message = directory + " does not exist";
            throw new IllegalArgumentException(message);
        }

        if (!directory.isDirectory()) {
            String message = directory + " is not a directory";
            throw new IllegalArgumentException(message);
        }

        return directorySize(directory);
    }

    /**
     * 获取目录大小
     *
     * @param directory 目录
     * @return 目录下所有内容的大小
     */
    public static long directorySize(File directory) {

        long size = 0;

        File[] files = directory.listFiles();
        if (files == null) {  // IO error
            return 0L;
        }
        for (File file : files) {
            if (file == null) {
                throw new NullPointerException("File must not be null");
            }
            // Symbolic links are not followed
            if (Files.isSymbolicLink(file.toPath())) {
                continue;
            }
            size += sizeOf(file);
            // Once the running sum wraps past Long.MAX_VALUE it turns negative, and the loop then
            // stops and returns that negative total instead of adding more.
            if (size < 0) {
                break;
            }
        }
        return size;
    }
}

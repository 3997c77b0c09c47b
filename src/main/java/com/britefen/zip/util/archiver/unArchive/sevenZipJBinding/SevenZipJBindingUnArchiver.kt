/*
 * Opens the input archive with 7-Zip-JBinding, guesses the charset of its entry paths, and
 * extracts every item into output while reporting progress. execute opens a RandomAccessFile and
 * an IInArchive, then runs an extract pass with a CountExtractCallback that is given an
 * ExecuteCallback. ExecuteCallback's invoke runs a second extract over the same items with an
 * ExtractCallback and records it in currentItem, so failures can name its output file.
 * readEntryPaths joins all entry paths into bytes, and detectEncoding runs universalchardet
 * probers over them. Only GBK or UTF-8 survive as a result, with GB18030 mapped to GBK.
 */
package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import app.logging.LogManager
import app.unzip.CountExtractCallback
import app.unzip.ExtractCallback
import app.unzip.UnzipParams
import app.util2.PlatformUtils.getRootCause
import com.britefen.zip.util.archiver.unArchive.UnArchiver
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.charset.Charset
import net.sf.sevenzipjbinding.IArchiveOpenCallback
import net.sf.sevenzipjbinding.ICryptoGetTextPassword
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.PropID
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.SevenZipException
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream
import org.mozilla.universalchardet.UniversalDetector.InputState
import org.mozilla.universalchardet.prober.CharsetProber.ProbingState
import dispatch.GroupingDispatcher
import org.mozilla.universalchardet.Constants
import org.mozilla.universalchardet.prober.CharsetProber
import org.mozilla.universalchardet.prober.EscCharsetProber
import org.mozilla.universalchardet.prober.Latin1Prober
import org.mozilla.universalchardet.prober.MBCSGroupProber
import org.mozilla.universalchardet.prober.SBCSGroupProber

class SevenZipJBindingUnArchiver(
    val input: File,
    val output: File,
    val password: String?
) : UnArchiver {
    @Volatile
    internal var extractCallback: CountExtractCallback? = null
    /**
     * Stays null until ExecuteCallback.invoke runs, so a failure before the second pass reports a
     * null output file.
     */
    @Volatile
    internal var currentItem: ExtractCallback? = null

    override fun execute(
        progressUpdateDispatcher: GroupingDispatcher
    ) {
        // The dispatcher is started before the archive is opened, so it is already running when
        // any extract callback reports progress.
        progressUpdateDispatcher.start()
        var inArchive: IInArchive? = null
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(input, "r")
            // A null format lets 7-Zip-JBinding detect the archive type from the stream itself.
            inArchive = SevenZip.openInArchive(
                null,
                RandomAccessFileInStream(randomAccessFile),
                object : IArchiveOpenCallback, ICryptoGetTextPassword {
                    override fun setTotal(files: Long?, bytes: Long?) {
                    }

                    override fun setCompleted(files: Long?, bytes: Long?) {
                    }

                    // With no password supplied, an empty string is handed to the library.
                    override fun cryptoGetTextPassword(): String = password ?: ""
                }
            )

            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logDebug("   Hash   |    Size    | Filename")

            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logDebug("----------+------------+---------")


            // Holds every item index in order, e.g. an archive with 3 entries gives [0, 1, 2];
            // both extract passes use this same array.
            var items = IntArray(inArchive.numberOfItems){
                it
            }

            // The charset is settled before extraction starts, and null means neither GBK nor
            // UTF-8 was recognised.
            var detectedCharset = readEntryPaths(inArchive)

            extractCallback = CountExtractCallback(
                inArchive,
                detectedCharset,
                password,
                ExecuteCallback(inArchive, detectedCharset, progressUpdateDispatcher, items)
            )

            // The boolean argument is false, so this runs as an extraction rather than a test
            // pass.
            inArchive.extract(
                items,
                false,
                extractCallback
            )
        } catch (e: SevenZipException) {
            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logError("Error occurs: $e")
            // Password-required and cancel root causes are rethrown unchanged, so callers can tell
            // them apart from generic failures.
            when (e.getRootCause()) {
                is PasswordRequiredException -> throw e.getRootCause()
                is CancelUnArchiveException -> throw e.getRootCause()
                else -> {
                    // Any other 7-Zip failure with a non-empty password is reported as a
                    // PasswordRequiredException instead of a generic failure.
                    if (!password.isNullOrEmpty()) {
                        throw PasswordRequiredException("密码错误,请重新输入")
                    } else {
                        throw UnArchivedFailedException(
                            currentItem?.getOutputFile(),
                            e.message ?: ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Non-7-Zip exceptions let cancellation pass through. Everything else is wrapped with
            // the output file of the last started ExtractCallback, if any.
            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logError("Error occurs: $e")
            when (e) {
                is CancelUnArchiveException -> throw e
                else -> {
                    throw UnArchivedFailedException(currentItem?.getOutputFile(), e.message ?: "")
                }
            }
        }finally {
            // The archive is closed before the file that backs its stream. Each close error is
            // only logged, so it cannot replace an exception already being thrown.
            if (inArchive != null) {
                try {
                    inArchive.close()
                } catch (e: SevenZipException) {
                    LogManager.tag("SevenZipJBindingUnArchiver")
                    LogManager.logError("Error closing archive: $e")
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close()
                } catch (e: IOException) {
                    LogManager.tag("SevenZipJBindingUnArchiver")
                    LogManager.logError("Error closing file: $e")
                }
            }
        }
    }

    /**
     * Called by the counting pass with the layout it found; runs the real extraction of items into
     * output through an ExtractCallback that reports to progressUpdateDispatcher.
     */
    private inner class ExecuteCallback(
        private val inArchive: IInArchive,
        private val charsetName: String?,
        private val progressUpdateDispatcher: GroupingDispatcher,
        private val items: IntArray
    ) : (UnzipParams) -> Unit {
        override fun invoke(unzipParams: UnzipParams) {
            val callback =
                ExtractCallback(output, inArchive, unzipParams, charsetName, password, progressUpdateDispatcher)
            // Set before extract so that an exception thrown during this pass reports this
            // callback's output file.
            currentItem = callback
            inArchive.extract(items, false, callback)
        }
    }

    /**
     * Appends every entry's PATH property with no separator between them, so the detector sees all
     * names as one buffer.
     */
    fun readEntryPaths(inArchive: IInArchive): String? {
        val pathStringBuilder = StringBuilder()

        for (i in 0 until inArchive.numberOfItems) {
            pathStringBuilder.append(inArchive.getProperty(i, PropID.PATH))
        }

        // ISO-8859-1 turns each char up to U+00FF into one byte of the same value; chars above
        // that become '?'.
        val bytes = pathStringBuilder.toString().toByteArray(Charset.forName("ISO-8859-1"))

        return detectEncoding(bytes)
    }

    fun detectEncoding(buf: ByteArray): String? {
        // An archive with no items, or only empty paths, yields no bytes and therefore no charset.
        if (buf.isEmpty()) {
            return null
        }

        var detectedCharset: String? = null
        // Slots for the multi-byte group, single-byte group and Latin-1 probers; they are created
        // only when the first high byte appears.
        val probers = arrayOfNulls<CharsetProber>(3)
        var escCharsetProber: EscCharsetProber? = null
        val state = InputState.PURE_ASCII

        // Reset all the probers.
        for (i in probers.indices) {
            // All slots are still null here, so no prober is reset.
            probers[i]?.reset()
        }

        val len = buf.size
        // Always true here, because empty input has already returned.
        val gotData = len > 0
        val highByte = InputState.HIGHBYTE
        val hadEsc = InputState.ESC_ASCII

        var bufferSoFar = state
        // Becomes false at the first low byte outside printable ASCII, tab, CR or LF, and never
        // turns back to true.
        var fallbackValue = true

        // Byte order marks decide the charset on their own.
        if (len > 3) {
            val b1 = buf[0].toInt() and 0xFF
            val b2 = buf[1].toInt() and 0xFF
            val b3 = buf[2].toInt() and 0xFF
            val b4 = buf[3].toInt() and 0xFF

            when (b1) {
                0x00 -> if (b2 == 0x00 && b3 == 0xFE && b4 == 0xFF) {
                    detectedCharset = Constants.CHARSET_UTF_32BE
                } else if (b2 == 0x00 && b3 == 0xFF && b4 == 0xFE) {
                    detectedCharset = Constants.CHARSET_X_ISO_10646_UCS_4_2143
                }

                0xEF -> if (b2 == 0xBB && b3 == 0xBF) {
                    detectedCharset = Constants.CHARSET_UTF_8
                }

                0xFE -> if (b2 == 0xFF && b3 == 0x00 && b4 == 0x00) {
                    detectedCharset = Constants.CHARSET_X_ISO_10646_UCS_4_3412
                } else if (b2 == 0xFF) {
                    detectedCharset = Constants.CHARSET_UTF_16BE
                }

                0xFF -> if (b2 == 0xFE && b3 == 0x00 && b4 == 0x00) {
                    detectedCharset = Constants.CHARSET_UTF_32LE
                } else if (b2 == 0xFE) {
                    detectedCharset = Constants.CHARSET_UTF_16LE
                }

            }
        }

        if (detectedCharset == null) {
            // Analyze the data that we've got.
            var prevb = 0x00
            for (i in 0 until len) {
                val b = buf[i].toInt() and 0xFF
                // A byte counts as high when bit 7 is set, except 0xA0. For example 0xC3 switches
                // to HIGHBYTE, while 0xA0 takes the low-byte branch.
                if ((b and 0x80) != 0 && b != 0xA0) {
                    if (bufferSoFar != highByte) {
                        // Hit first high-byte, enable all probers.
                        if (probers[0] == null) {
                            probers[0] = MBCSGroupProber()
                        }
                        if (probers[1] == null) {
                            probers[1] = SBCSGroupProber()
                        }
                        if (probers[2] == null) {
                            probers[2] = Latin1Prober()
                        }
                        bufferSoFar = highByte
                    }

                } else {
                    // Check for ESC-based charsets.
                    if (bufferSoFar == state && (b == 0x1B || (b == 0x7B && prevb == 0x7E))) {
                        // ESC (0x1B) or the pair "~{" only switches state from PURE_ASCII. A later
                        // high byte still moves the state to HIGHBYTE, since that branch only
                        // checks for HIGHBYTE itself.
                        bufferSoFar = hadEsc
                    }

                    // Track whether everything so far is printable ASCII.
                    if (bufferSoFar == state && fallbackValue) {
                        // Evaluated only while the state is still PURE_ASCII, so low bytes seen
                        // after an escape or high byte do not change it.
                        fallbackValue =
                            (b >= 0x20 && b <= 0x7E) || b == 0x0A || b == 0x0D || b == 0x09
                    }

                    prevb = b
                }
            }

            if (bufferSoFar == hadEsc) {
                // We've seen an ESC, so now check the escaped charset probers.
                escCharsetProber = EscCharsetProber()

                // The escape prober must report FOUND_IT on the whole buffer; a weaker result
                // leaves the charset null.
                detectedCharset =
                    if (escCharsetProber.handleData(buf, 0, len) == ProbingState.FOUND_IT) {
                        escCharsetProber.charSetName
                    } else {
                        null
                    }
            } else if (bufferSoFar == highByte) {
                // Probers are fed in order multi-byte, single-byte, Latin-1, and the first one
                // that returns FOUND_IT decides the charset.
                for (i in probers.indices) {
                    if (probers[i]?.handleData(buf, 0, len) == ProbingState.FOUND_IT) {
                        detectedCharset = probers[i]?.charSetName
                        break
                    }
                }
            }
        }


        // When no prober was certain, the highest confidence is used instead, provided it is above
        // 0.2.
        if (gotData && detectedCharset == null) {
            if (bufferSoFar == highByte) {
                // Determine the most likely language group that we've been hitting.
                var bestCF = 0.0f
                var bestProber = 0

                for (i in probers.indices) {
                    val cf =
                        probers[i]?.confidence ?: 0.0f
                    // Strict comparison keeps the earlier prober on ties. For example, confidences
                    // 0.15, 0.6 and 0.3 select index 1, the single-byte group.
                    if (cf > bestCF) {
                        bestCF = cf
                        bestProber = i
                    }
                }

                if (bestCF > 0.2f) {
                    detectedCharset = probers[bestProber]?.charSetName
                }
            } else if (bufferSoFar != hadEsc && bufferSoFar == state && fallbackValue) {
                // Only printable ASCII was seen.
                detectedCharset = "US-ASCII"
            }
        }

        LogManager.tag("recognize")
        LogManager.logDebug("encoding is $detectedCharset")
        // Only GBK and UTF-8 are returned, with GB18030 mapped to GBK. Every other result,
        // including US-ASCII and the UTF-16 or UTF-32 BOM results, becomes null.
        if ("GB18030" == detectedCharset) {
            detectedCharset = "GBK"
        } else if ("GBK" != detectedCharset && "UTF-8" != detectedCharset) {
            detectedCharset = null
        }

        if (escCharsetProber != null) {
            escCharsetProber.reset()
        }
        for (i in probers.indices) {
            probers[i]?.reset()
        }
        return detectedCharset
    }
}

package com.britefen.zip.util.archiver.unArchive.sevenZipJBinding

import app.logging.LogManager
import app.unzip.CountExtractCallback
import app.unzip.ExtractCallback
import app.util2.PlatformUtils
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
import z7.e_2
import z7.g
import z7.h_2
import z7.i_2
import z7.j_2
import z7.k_2
import z7.l
import z7.m_2

/**
 * Opens input with 7-Zip-JBinding and extracts every entry through a CountExtractCallback.
 * Failures surface as PasswordRequiredException, CancelUnArchiveException or
 * UnArchivedFailedException.
 */
class SevenZipJBindingUnArchiver(
    val input: File,
    val output: File,
    val password: String?
) : UnArchiver {
    var extractCallback: CountExtractCallback? = null
    var currentItem: ExtractCallback? = null

    override fun execute(
        progressUpdateDispatcher: GroupingDispatcher
    ) {
        // The dispatcher is started before the archive is opened, so it is already running when
        // opening fails.
        progressUpdateDispatcher.start()
        var inArchive: IInArchive? = null
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(input, "r")
            // A null format lets 7-Zip-JBinding detect the archive type from the stream. The same
            // callback object also answers password requests, giving an empty string when password
            // is null.
            inArchive = SevenZip.openInArchive(
                null,
                RandomAccessFileInStream(randomAccessFile),
                object : IArchiveOpenCallback, ICryptoGetTextPassword {
                    override fun setTotal(files: Long?, bytes: Long?) {
                    }

                    override fun setCompleted(files: Long?, bytes: Long?) {
                    }

                    override fun cryptoGetTextPassword(): String = password ?: ""
                }
            )

            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logDebug("   Hash   |    Size    | Filename")

            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logDebug("----------+------------+---------")


            // Holds every index from 0 to numberOfItems - 1, so the whole archive is extracted.
            // Three items give [0, 1, 2].
            var items = IntArray(inArchive.numberOfItems){
                it
            }

            // The encoding is guessed once for the whole archive and handed to both callbacks.
            // Null means neither GBK nor UTF-8 was settled on.
            var detectedCharset = readEntryPaths(inArchive)

            extractCallback = CountExtractCallback(
                inArchive,
                detectedCharset,
                password,
                ExecuteCallback(inArchive, detectedCharset, progressUpdateDispatcher, items)
            )

            // false turns test mode off, so entries are written out rather than only checked.
            inArchive.extract(
                items,
                false,
                extractCallback
            )
        } catch (e: SevenZipException) {
            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logError("Error occurs: $e")
            // The root cause is tested rather than e itself, so a password or cancel exception
            // wrapped inside a SevenZipException keeps its own type.
            when (PlatformUtils.getRootCause(e)) {
                is PasswordRequiredException -> throw PlatformUtils.getRootCause(e)
                is CancelUnArchiveException -> throw PlatformUtils.getRootCause(e)
                else -> {
                    // Any other archive error is reported as a password problem when a non-empty
                    // password was given. Without one it becomes a failure naming currentItem's
                    // output file, which is null while currentItem is unset.
                    if (!password.isNullOrEmpty()) {
                        throw PasswordRequiredException("密码错误,请重新输入")
                    } else {
                        throw UnArchivedFailedException(
                            currentItem?.resolveOutputFile(),
                            e.message ?: ""
                        )
                    }
                }
            }
        } catch (e: Exception) {
            LogManager.tag("SevenZipJBindingUnArchiver")
            LogManager.logError("Error occurs: $e")
            // Failures outside the native library are all wrapped the same way, except
            // cancellation, which passes through unchanged.
            when (e) {
                is CancelUnArchiveException -> throw e
                else -> {
                    throw UnArchivedFailedException(currentItem?.resolveOutputFile(), e.message ?: "")
                }
            }
        }finally {
            // The archive is closed before the file it reads from. Each close failure is only
            // logged, so it cannot replace an exception already being thrown.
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
     * Joins the PATH property of every item, in index order, into one string so the encoding is
     * judged from all names together.
     */
    fun readEntryPaths(inArchive: IInArchive): String? {
        val pathStringBuilder = StringBuilder()

        for (i in 0 until inArchive.numberOfItems) {
            pathStringBuilder.append(inArchive.getProperty(i, PropID.PATH))
        }

        // ISO-8859-1 turns each char from U+0000 to U+00FF into the one byte of the same value, so
        // the detector sees those values unchanged. Any char above U+00FF becomes '?'.
        val bytes = pathStringBuilder.toString().toByteArray(Charset.forName("ISO-8859-1"))

        return detectEncoding(bytes)
    }

    /**
     * Returns "GBK", "UTF-8" or null. Checks run in this order: byte order mark, then ESC or
     * high-byte probing over the whole buffer, then the best group confidence above 0.2, then the
     * printable-ASCII fallback.
     */
    fun detectEncoding(buf: ByteArray): String? {
        // An archive with no items also ends here, since readEntryPaths then yields no bytes.
        if (buf.isEmpty()) {
            return null
        }

        var detectedCharset: String? = null
        val probers = arrayOfNulls<z7.b_2>(3)
        var escCharsetProber: z7.f_2? = null
        val state = InputState.PURE_ASCII

        // Reset all the probers.
        for (i in probers.indices) {
            probers[i]?.e()
        }

        val len = buf.size
        val gotData = len > 0
        val highByte = InputState.HIGHBYTE
        val hadEsc = InputState.ESC_ASCII

        var bufferSoFar = state
        var fallbackValue = true

        // Byte order marks decide the charset on their own.
        if (len > 3) {
            val b1 = buf[0].toInt() and 0xFF
            val b2 = buf[1].toInt() and 0xFF
            val b3 = buf[2].toInt() and 0xFF
            val b4 = buf[3].toInt() and 0xFF

            when (b1) {
                0x00 -> if (b2 == 0x00 && b3 == 0xFE && b4 == 0xFF) {
                    detectedCharset = y7.a_2.x
                } else if (b2 == 0x00 && b3 == 0xFF && b4 == 0xFE) {
                    detectedCharset = y7.a_2.D
                }

                0xEF -> if (b2 == 0xBB && b3 == 0xBF) {
                    detectedCharset = y7.a_2.u
                }

                0xFE -> if (b2 == 0xFF && b3 == 0x00 && b4 == 0x00) {
                    detectedCharset = y7.a_2.C
                } else if (b2 == 0xFF) {
                    detectedCharset = y7.a_2.v
                }

                0xFF -> if (b2 == 0xFE && b3 == 0x00 && b4 == 0x00) {
                    detectedCharset = y7.a_2.y
                } else if (b2 == 0xFE) {
                    detectedCharset = y7.a_2.w
                }

            }
        }

        if (detectedCharset == null) {
            // Analyze the data that we've got.
            var prevb = 0x00
            for (i in 0 until len) {
                val b = buf[i].toInt() and 0xFF
                // 0xA0 is treated as a plain byte even though its high bit is set. Any other byte
                // at 0x80 or above switches the state to HIGHBYTE for good, even after an ESC was
                // seen. From then on the ESC and ASCII checks below change nothing, since both
                // require PURE_ASCII.
                if ((b and 0x80) != 0 && b != 0xA0) {
                    if (bufferSoFar != highByte) {
                        // Hit first high-byte, enable all probers.
                        if (probers[0] == null) {
                            // Each group is built at most once per call, on the first high byte.
                            // probers is local, so nothing carries over between calls.
                            probers[0] = j_2(0).apply {
                                val groupProbers = ArrayList<z7.b_2>()
                                d = groupProbers

                                groupProbers.add(m_2().apply {
                                    d = 0
                                    b = d8.b_2(z7.m_2.e)
                                    e()
                                })

                                groupProbers.add(k_2().apply {
                                    b = d8.b_2(z7.k_2.g)
                                    d = a8.a_2(1)
                                    e = b8.c_2(1)
                                    f = ByteArray(2)
                                    e()
                                })

                                groupProbers.add(z7.c_2().apply {
                                    b = d8.b_2(z7.c_2.g)
                                    d = a8.a_2(0)
                                    e = b8.c_2(0)
                                    f = ByteArray(2)
                                    e()
                                })

                                groupProbers.add(g().apply {
                                    b = d8.b_2(z7.g.f)
                                    val analysis = b8.a_2(3)
                                    analysis.c = b8.a_2.i
                                    analysis.d = 0.9f
                                    d = analysis
                                    e = ByteArray(2)
                                    e()
                                })

                                groupProbers.add(z7.d_2().apply {
                                    b = d8.b_2(z7.d_2.f)
                                    val analysis = b8.a_2(1)
                                    analysis.d = 6.0f
                                    analysis.c = b8.a_2.g
                                    d = analysis
                                    e = ByteArray(2)
                                    e()
                                })

                                groupProbers.add(z7.a_2().apply {
                                    b = d8.b_2(z7.a_2.f)
                                    val analysis = b8.a_2(0)
                                    analysis.c = b8.a_2.f
                                    analysis.d = 0.75f
                                    d = analysis
                                    e = ByteArray(2)
                                    e()
                                })

                                groupProbers.add(e_2().apply {
                                    b = d8.b_2(z7.e_2.f)
                                    val analysis = b8.a_2(2)
                                    analysis.c = b8.a_2.h
                                    analysis.d = 0.75f
                                    d = analysis
                                    e = ByteArray(2)
                                    e()
                                })

                                e()
                            }
                        }
                        if (probers[1] == null) {
                            probers[1] =
                                j_2(1).apply {
                                    val groupProbers = ArrayList<z7.b_2>()
                                    d = groupProbers

                                    groupProbers.add(l(c8.c_2(c8.c_2.m, c8.a_2.f, 0.976601f, y7.a_2.q)))
                                    groupProbers.add(
                                        l(
                                            c8.c_2(
                                                c8.c_2.j,
                                                c8.a_2.f,
                                                0.976601f,
                                                y7.a_2.o
                                            )
                                        )
                                    )
                                    groupProbers.add(l(c8.c_2(c8.c_2.k, c8.a_2.f, 0.976601f, y7.a_2.d)))
                                    groupProbers.add(
                                        l(
                                            c8.c_2(
                                                c8.c_2.l,
                                                c8.a_2.f,
                                                0.976601f,
                                                y7.a_2.p
                                            )
                                        )
                                    )
                                    groupProbers.add(l(c8.c_2(c8.c_2.i, c8.a_2.f, 0.976601f, y7.a_2.n)))
                                    groupProbers.add(l(c8.c_2(c8.c_2.h, c8.a_2.f, 0.976601f, y7.a_2.m)))
                                    groupProbers.add(
                                        l(
                                            c8.e_2(
                                                c8.e_2.h,
                                                c8.a_2.g,
                                                0.982851f,
                                                y7.a_2.e
                                            )
                                        )
                                    )
                                    groupProbers.add(
                                        l(
                                            c8.e_2(
                                                c8.e_2.i,
                                                c8.a_2.g,
                                                0.982851f,
                                                y7.a_2.s
                                            )
                                        )
                                    )
                                    groupProbers.add(l(c8.d_2(c8.d_2.h, c8.a_2.e, 0.969392f, y7.a_2.d)))
                                    groupProbers.add(l(c8.d_2(c8.d_2.i, c8.a_2.e, 0.969392f, y7.a_2.q)))
                                    groupProbers.add(
                                        l(
                                            c8.b_2(
                                                c8.b_2.g,
                                                c8.b_2.h,
                                                0.926386f,
                                                y7.a_2.z
                                            )
                                        )
                                    )
                                    // Both probers below share one model and report to the same prober.
                                    val model = c8.b_2(c8.b_2.e, c8.b_2.f, 0.984004f, y7.a_2.t)
                                    val hebrew = h_2()
                                    // hebrew has to exist before the two l instances that receive
                                    // it. Its f and g therefore start null and are set once visual
                                    // and raw are built.
                                    hebrew.f = null
                                    hebrew.g = null
                                    hebrew.e()
                                    val visual = l(model, false, hebrew)
                                    val raw = l(model, true, hebrew)
                                    hebrew.f =
                                        visual
                                    hebrew.g =
                                        raw
                                    groupProbers.add(hebrew)
                                    groupProbers.add(visual)
                                    groupProbers.add(raw)

                                    e()
                                }
                        }
                        if (probers[2] == null) {
                            probers[2] = i_2().apply {
                                d = IntArray(4)
                                e()
                            }
                        }
                        bufferSoFar = highByte
                    }

                } else {
                    // Check for ESC-based charsets.
                    if (bufferSoFar == state && (b == 0x1B || (b == 0x7B && prevb == 0x7E))) {
                        // ESC means 0x1B, or '{' directly after '~'. prevb only follows bytes
                        // handled in this branch, so a high byte between '~' and '{' does not
                        // break the pair.
                        bufferSoFar = hadEsc
                    }

                    // Track whether everything so far is printable ASCII.
                    if (bufferSoFar == state && fallbackValue) {
                        fallbackValue =
                            (b >= 0x20 && b <= 0x7E) || b == 0x0A || b == 0x0D || b == 0x09
                    }

                    prevb = b
                }
            }

            if (bufferSoFar == hadEsc) {
                // We've seen an ESC, so now check the escaped charset probers.
                escCharsetProber = z7.f_2().apply {
                    val machines = arrayOfNulls<d8.b_2>(4)
                    b = machines
                    machines[0] = d8.b_2(z7.f_2.f)
                    machines[1] = d8.b_2(z7.f_2.g_2)
                    machines[2] = d8.b_2(z7.f_2.h)
                    machines[3] = d8.b_2(z7.f_2.i)
                    e()
                }

                detectedCharset =
                    if (escCharsetProber.d(len, buf) == ProbingState.FOUND_IT) {
                        escCharsetProber.e
                    } else {
                        null
                    }
            } else if (bufferSoFar == highByte) {
                // The groups are asked in order 0, 1, 2, and the first one reporting FOUND_IT
                // decides.
                for (i in probers.indices) {
                    if (probers[i]?.d(len, buf) == ProbingState.FOUND_IT) {
                        detectedCharset = probers[i]?.a()
                        break
                    }
                }
            }
        }


        if (gotData && detectedCharset == null) {
            if (bufferSoFar == highByte) {
                // Determine the most likely language group that we've been hitting.
                var bestCF = 0.0f
                var bestProber = 0

                for (i in probers.indices) {
                    val cf =
                        probers[i]?.b() ?: 0.0f
                    // Strict comparison keeps the lower index on a tie. A best confidence of 0.2
                    // or less is rejected, which leaves the result null.
                    if (cf > bestCF) {
                        bestCF = cf
                        bestProber = i
                    }
                }

                if (bestCF > 0.2f) {
                    detectedCharset = probers[bestProber]?.a()
                }
            } else if (bufferSoFar != hadEsc && bufferSoFar == state && fallbackValue) {
                // Only printable ASCII was seen.
                detectedCharset = y7.a_2.A
            }
        }

        LogManager.tag("recognize")
        LogManager.logDebug("encoding is $detectedCharset")
        // Only GBK or UTF-8 ever leaves this method. GB18030 is reported as GBK, and every other
        // result becomes null, including one decided by a byte order mark or by the ESC probe. A
        // detection of Big5, for example, returns null.
        if ("GB18030" == detectedCharset) {
            detectedCharset = "GBK"
        } else if ("GBK" != detectedCharset && "UTF-8" != detectedCharset) {
            detectedCharset = null
        }

        if (escCharsetProber != null) {
            escCharsetProber.e()
        }
        for (i in probers.indices) {
            probers[i]?.e()
        }
        return detectedCharset
    }
}

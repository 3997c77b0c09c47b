package com.britefen.zip.util.io

import java.io.IOException

/**
 * @param reason an exception message.
 */
class FileUriContractException(reason: String) : IOException(reason)

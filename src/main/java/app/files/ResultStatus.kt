package app.files

/**
 * Result codes of a payment call, with their memo.
 */
enum class ResultStatus(val code: Int, val memo: String) {
    Canceled(6001, "canceled");

    companion object {
        fun of(code: Int): ResultStatus = entries.first { it.code == code }
    }
}

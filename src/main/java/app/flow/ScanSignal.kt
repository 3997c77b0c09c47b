package app.flow

/**
 * State of the full file scan.
 */
enum class ScanSignal {
    Running,
    Complete
}

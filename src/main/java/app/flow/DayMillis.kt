package app.flow

import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Length of one day in milliseconds
@JvmField
val oneDay: Long = 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds

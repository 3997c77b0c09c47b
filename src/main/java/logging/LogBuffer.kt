/*
 * Wraps one untyped list that callers fill in one of several shapes. It can be a flat list of name
 * and value strings (addPair, removeEntries, build), a target for spreading arrays and collections
 * (addAll), or a registry scanned by class (getEncoder, get, getTranscoders). The pair methods
 * keep each name directly before its value, and removeEntries depends on that layout. The lookup
 * methods cast every element to the entry type they expect, so a buffer only works in the shape it
 * was filled for.
 */
package logging

import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.orhanobut.logger.Printer

class LogBuffer : Printer {

    val entries: ArrayList<Any?>

    // The flag only tells this constructor apart from the capacity one.
    constructor(variant: Int, marker: Boolean) {
        // Picks only the initial capacity: variant 4 gives 20 slots, 7 gives 26, and anything else
        // the default; the list always starts empty.
        entries = when (variant) {
            4 -> ArrayList(20)
            6 -> {
                ThreadLocal<Any?>()
                ArrayList()
            }
            7 -> ArrayList(26)
            else -> ArrayList()
        }
    }

    constructor(capacity: Int) {
        entries = ArrayList(capacity)
    }

    fun append(value: Any?) {
        entries.add(value)
    }

    fun appendString(text: String) {
        entries.add(text)
    }

    fun addPair(name: String, value: String) {
        q5.c_2.o(name)
        q5.c_2.p(value, name)
        addTrimmedPair(name, value)
    }

    fun addTrimmedPair(name: String, value: String) {
        entries.add(name)
        // Only the value is trimmed, so ("k", " v ") stores "k" then "v" in two adjacent slots.
        entries.add(value.trim())
    }

    /**
     * Flattens the argument into the list in its own order. Null and empty arrays add nothing, an
     * Iterator is consumed, and any other type throws. Collection is tested before Iterable, so
     * lists take the bulk addAll path.
     */
    fun addAll(any: Any?) {
        if (any == null) {
            return
        } else if (any is Array<*>) {
            if (any.isEmpty()) {
                return
            } else {
                this.entries.ensureCapacity(entries.size + any.size)
                this.entries.addAll(any)
            }
        } else if (any is Collection<*>) {
            this.entries.addAll(any)
        } else if (any is Iterable<*>) {
            any.forEach {
                this.entries.add(it)
            }
        } else if (any is Iterator<*>) {
            while (any.hasNext()) {
                this.entries.add(any.next())
            }
        } else {
            throw UnsupportedOperationException("Don't know how to spread " + any.javaClass)
        }
    }

    fun build(): f7.k_2 {
        // Every element must be a String, because copying into a String array throws
        // ArrayStoreException otherwise.
        val list = entries.toArray(arrayOf<String>())
        return f7.k_2(list)
    }

    @Synchronized
    fun <Z> getEncoder(resourceClass: Class<Z>): ResourceEncoder<Z>? {
        val size = this.entries.size
        for (i in 0 until size) {
            val encoderEntry = this.entries[i] as c2.d_2
            if (encoderEntry.a.isAssignableFrom(resourceClass)) {
                @Suppress("UNCHECKED_CAST")
                return encoderEntry.b as ResourceEncoder<Z>
            }
        }
        return null
    }

    @Synchronized
    operator fun <Z, R> get(dataClass: Class<Z>, resourceClass: Class<R>): ResourceTranscoder<Z, R> {

        @Suppress("UNCHECKED_CAST")
        if (resourceClass.isAssignableFrom(dataClass)) {
            return b2.e_2.b as ResourceTranscoder<Z, R>
        }
        entries.forEach { item ->
            val entry = item as b2.c_2
            // The return inside the inline forEach leaves get itself, giving the first entry in
            // insertion order whose classes accept both arguments; if none does, the call throws
            // below.
            if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b)) {
                @Suppress("UNCHECKED_CAST")
                return entry.c as ResourceTranscoder<Z, R>
            }
        }
        throw IllegalArgumentException("No transcoder registered to transcode from $dataClass to $resourceClass")
    }

    @Synchronized
    fun getTranscoders(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> =
        ArrayList<Class<*>>().apply {
            if (resourceClass.isAssignableFrom(dataClass)) {
                add(resourceClass)
            } else {
                entries.forEach { item ->
                    val entry = item as b2.c_2
                    if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b)
                        && !contains(entry.b)
                    ) {
                        add(entry.b)
                    }
                }
            }
        }

    fun removeEntries(dbEntry: String) {
        var index = 0
        while (index < entries.size) {
            if (dbEntry.equals(entries[index] as String, ignoreCase = true)) {
                // Drop the name and the value that follows it.
                entries.removeAt(index)
                entries.removeAt(index)
                // Cancels the step below so the pair that shifted into this slot is checked too;
                // removing "a" from [a,1,A,2,b,3] leaves [b,3]. Only even slots are compared, so
                // values are never matched as names.
                index -= 2
            }
            index += 2
        }

    }
}

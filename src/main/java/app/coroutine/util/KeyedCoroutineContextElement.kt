package app.coroutine.util

import kotlin.coroutines.CoroutineContext

/**
 * 具有固定 [CoroutineContext.Key] 的 [CoroutineContext.Element] 的基类。
 */
public abstract class KeyedCoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element

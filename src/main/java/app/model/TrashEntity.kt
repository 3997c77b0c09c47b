/*
 * Trash record with URIs, name and deletion timestamp, plus sample instance.
 */
package app.model

data class TrashEntity(
    val uri: String,
    val name: String,
    val sourceUri: String,
    val deleteTime: Long
) {
    companion object {
        val test = TrashEntity("", "测试名称", "", System.currentTimeMillis())
    }
}

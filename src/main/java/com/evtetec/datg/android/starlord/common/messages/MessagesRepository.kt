/*
 * Keeps messages as one in-memory JSONObject that is set through saveMessages or setMessages, and
 * resolves dot-separated keys against it by walking nested objects. Until messages are set, every
 * lookup returns null.
 */
package com.evtetec.datg.android.starlord.common.messages

import org.json.JSONObject

/**
 * @see Messages.Repository
 */
internal class MessagesRepository : Messages.Repository {

    private var messages: JSONObject? = null

    override fun getMessage(key: String): String? {
        if (key.isEmpty()) {
            return null
        }

        var message: String?

        val levels = splitKey(key)
        if (levels.size > 1) {
            // For "a.b.c" this descends into object a, then b, and reads string c; a missing level
            // leaves levelObj null, so the result is null.
            var levelObj = getMessages()
            (levels.subList(0, levels.lastIndex)).forEach { levelStr ->
                levelObj = levelObj?.optJSONObject(levelStr)
            }
            message = levelObj?.optString(levels.last())
        } else {
            message = getMessages()?.optString(levels.first())
        }

        // optString gives an empty string for a missing key, so blank text is reported as null.
        return if (message.isNullOrBlank()) null else message
    }

    private fun splitKey(key: String): List<String> =
        key.split(".")

    override fun getMessages(): JSONObject? =
        messages

    override fun saveMessages(messages: JSONObject) =
        setMessages(messages)

    fun setMessages(messages: JSONObject?) {
        this.messages = messages
    }
}

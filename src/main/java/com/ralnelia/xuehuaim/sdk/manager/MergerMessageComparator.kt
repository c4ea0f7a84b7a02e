/*
 * Supplies an ascending time order for Message instances, for use with sortedWith.
 */
package com.ralnelia.xuehuaim.sdk.manager

import com.ralnelia.xuehuaim.sdk.model.Message

/** Orders messages by send time, falling back to create time, then 0. */
private class MergerMessageComparator : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int {
        // A message with neither time counts as 0, so null/null against 5 gives a negative result.
        val ta = a.sendTime ?: a.createTime ?: 0L
        val tb = b.sendTime ?: b.createTime ?: 0L
        return compareValues(ta, tb)
    }
}

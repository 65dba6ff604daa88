/*
 * Merges two user records field by field into a new one.
 */
package com.raldatro.androidchatsdk.internal.utils

import com.raldatro.androidchatsdk.internal.storage.RaldatroInternalUser

/**
 * A non-null otherUser field wins; a null one keeps user's value, so both null yields null.
 */
internal fun mergeUsers(
    user: RaldatroInternalUser,
    otherUser: RaldatroInternalUser
) = RaldatroInternalUser(
    id = otherUser.id ?: user.id,
    email = otherUser.email ?: user.email,
    name = otherUser.name ?: user.name,
    raldatroCustomerId = otherUser.raldatroCustomerId ?: user.raldatroCustomerId,
    userId = otherUser.userId ?: user.userId,
    token = otherUser.token ?: user.token
)

/*
 * Maps a BasicUserProfile to a UserProfile, passing the id, name, email and both avatar URLs by
 * position.
 */
@file:JvmName("UserProfileKt")

package com.fendelio.s.eltelio.user.model

import eu.alvizo.authorization.user.model.BasicUserProfile

fun BasicUserProfile.toUserProfile(): UserProfile =
    UserProfile(
        userId,
        userName,
        email,
        avatarOriginalUrl,
        avatarThumbnailUrl
    )

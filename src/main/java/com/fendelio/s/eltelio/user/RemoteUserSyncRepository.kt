/*
 * Supplies the user's profile from the remote API. Each UserProfileDto the service emits becomes a
 * UserProfile with the same id, name, e-mail and both avatar URLs, then is cast to the interface's
 * Observable type.
 */
package com.fendelio.s.eltelio.user

import user.api.UserProfileApi
import com.fendelio.s.eltelio.user.login.FunctionAdapter
import com.fendelio.s.eltelio.user.model.UserProfile
import com.fendelio.s.eltelio.user.rest.model.UserProfileDto

import io.reactivex.Observable

import app.user.UserProfileSource

class RemoteUserSyncRepository(val service: UserProfileApi): UserProfileSource {

    override fun observeProfile(): Observable<UserProfile> {
        return service.getUserProfile().map(FunctionAdapter({ dto: UserProfileDto ->
            UserProfile(
                dto.id,
                dto.userName,
                dto.email,
                dto.avatarOriginalUrl,
                dto.avatarThumbnailUrl
            )
        }, 16)).cast(UserProfile::class.java)
    }
}

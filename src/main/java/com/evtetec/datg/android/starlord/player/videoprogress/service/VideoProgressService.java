package com.evtetec.datg.android.starlord.player.videoprogress.service;

import com.evtetec.datg.nebula.profile.model.UserProfileElement;
import com.evtetec.datg.rocket.Response;

import io.reactivex.Single;

import java.util.List;

/**
 * An interface for handling video history.
 */
public interface VideoProgressService {

    /**
     * Clears the video history.
     *
     * @return the response of the clear operation
     */
    Single<Response> clearVideoHistory();

    /**
     * Retrieves the list of video progress from historical records.
     *
     * @return The list of user profile elements.
     */
    Single<List<UserProfileElement>> getVideoProgressList();

    /**
     * Saves information about video progress for future retrieval.
     *
     * @param userProfileElement An instance of a user profile element.
     */
    void saveVideoProgress(UserProfileElement userProfileElement);
}

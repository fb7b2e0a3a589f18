package com.evtetec.datg.android.starlord.player.videoprogress.repository;

import com.evtetec.datg.nebula.pluto.model.Video;
import com.evtetec.datg.nebula.profile.model.UserProfileElement;

/**
 * Repository interface for storing and retrieving a user's video progress history.
 */
public interface VideoProgressRepository {

    /**
     * Clears the video progress history.
     */
    void clearHistory();

    /**
     * Returns whether the video progress history is empty or not
     * @return true if the list is empty, false otherwise
     */
    boolean isEmpty();

    /**
     * Retrieves the saved video progress for the provided video.
     *
     * @param video The video for which the progress is requested;
     * @return An user profile element representing the tracked progress value.
     */
    UserProfileElement readVideoProgress(Video video);

    /**
     * Saves information about video progress for future retrieval.
     *
     * @param userProfileElement An instance of a user profile element.
     */
    void saveVideoProgress(UserProfileElement userProfileElement);

    /**
     * Returns the size of the video progress history list
     * @return The size of the video progress history list
     */
    int size();
}

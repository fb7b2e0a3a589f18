/*
 * Base fragment for notification prompts: subclasses supply the layout, which is inflated without
 * attaching to the container, and assign the two image views that the header and body setters load
 * URLs into through Glide.
 */
package com.evtetec.datg.android.disney.common.ui.prompt.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evtetec.datg.android.disney.common.ui.prompt.DisneyPromptFragment

abstract class DisneyNotificationPromptFragment : DisneyPromptFragment(), DisneyNotificationPrompt.View {
    
    abstract val layoutRes: Int
    
    /**
     * Not assigned here, so a subclass must set both before either image setter runs, or access
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var promptHeaderImage: ImageView
    protected lateinit var promptBodyImage: ImageView
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }
    
    private fun loadImageIntoView(view: ImageView, url: String?, errorRes: Int? = null) {
        // Caches only the fetched source data on disk; with a null errorRes the elvis branch loads
        // with no error drawable.
        Glide.with(requireActivity()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).run {
            errorRes?.let { res ->
                error(res).into(view)
            } ?: into(view)
        }
    }
    
    override fun setHeaderImage(url: String?, errorRes: Int?) {
        loadImageIntoView(promptHeaderImage, url, errorRes)
    }
    
    override fun setBodyImage(url: String?, errorRes: Int?) {
        loadImageIntoView(promptBodyImage, url, errorRes)
    }
}

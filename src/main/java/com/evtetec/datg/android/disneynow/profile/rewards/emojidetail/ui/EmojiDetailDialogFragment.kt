/*
 * Shows an emoji's detail as a dialog. newInstance puts the emoji and a collect flag in the
 * arguments, onAttach injects the view model factory, and onCreateView gets the view model, feeds
 * it the arguments and binds it to the layout with this fragment as click delegate. A button click
 * is tracked through the view model, emitted on its subject and then closes the dialog.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.ui.EmojiDetailViewModel
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.databinding.DialogEmojiDetailBinding
import com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.di.EmojiDetailModel
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * The emoji detail modal of the phone's avatar picker and my rewards screens: it binds the shared
 * view model to dialog_emoji_detail and reports its two buttons on the subjects the screens
 * subscribe to.
 */
class EmojiDetailDialogFragment : DialogFragment(), EmojiDetailViewDelegate {

    /**
     * Set in onAttach, which runs before onCreateView reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EmojiDetailViewModel

    /**
     * PublishSubjects pass on only clicks made after a subscription, and a fragment rebuilt by the
     * system gets new subjects, so listeners must subscribe to the instance being shown.
     */
    private val positiveButtonSubject = PublishSubject.create<Unit>()
    private val negativeButtonSubject = PublishSubject.create<Unit>()

    companion object {
        private const val EXTRA_EMOJI = "com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.emoji"
        private const val EXTRA_COLLECT_EMOJI = "com.evtetec.datg.android.disneynow.profile.rewards.emojidetail.collectEmoji"

        // collectEmoji is false unless given; the view model receives it alongside the emoji.
        fun newInstance(emoji: Emoji, collectEmoji: Boolean = false): EmojiDetailDialogFragment =
            EmojiDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_EMOJI, emoji)
                    putBoolean(EXTRA_COLLECT_EMOJI, collectEmoji)
                }
            }
    }

    /**
     * hide() exposes the subject as a plain Observable, so subscribers cannot push events into it.
     */
    fun positiveButtonSubject(): Observable<Unit> = positiveButtonSubject.hide()

    fun negativeButtonSubject(): Observable<Unit> = negativeButtonSubject.hide()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (getApplicationComponent() as DisneyApplicationComponent).plus(EmojiDetailModel()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model comes back while the fragment lives.
        // update runs with the arguments every time a view is created; if the emoji is missing,
        // the view model is left as it was.
        viewModel = ViewModelProvider(this, viewModelFactory).get(EmojiDetailViewModel::class.java)
        requireArguments().getParcelable<Emoji>(EXTRA_EMOJI)?.let {
            viewModel.update(it, requireArguments().getBoolean(EXTRA_COLLECT_EMOJI))
        }
        // The view model observes the fragment's lifecycle, not the view's.
        lifecycle.addObserver(viewModel)
        val binding = DialogEmojiDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Routes the layout's two button clicks to onPositiveButtonClick and onNegativeButtonClick
        // below.
        binding.delegate = this
        return binding.root
    }

    override fun onPositiveButtonClick(view: View) {
        viewModel.trackPositiveButtonClick()
        // The event is emitted before dismiss, so subscribers run while the dialog is still
        // attached; tracking happens first.
        positiveButtonSubject.onNext(Unit)
        dismiss()
    }

    override fun onNegativeButtonClick(view: View) {
        viewModel.trackNegativeButtonClick()
        // Same order as the positive button: track, emit on the negative subject, then dismiss.
        negativeButtonSubject.onNext(Unit)
        dismiss()
    }
}

/*
 * Dialog fragment whose content is a data-binding layout driven by a view model from the injected
 * factory. onAttach builds the prompt subcomponent and injects the factory. onCreateView creates
 * the view model, binds it and watches its dismiss signal, and a cancel is reported to the view
 * model.
 */
package com.evtetec.datg.android.disneynow.game.prompt.update

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disneynow.databinding.DialogUpdateUnityBinding
import com.evtetec.datg.android.disneynow.game.prompt.GamePromptModule
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import javax.inject.Inject

/**
 * Prompt to update the game engine before a Unity game opens: the view model's texts and buttons
 * through the data binding, closed when the view model says so.
 */
class UnityUpdateVersionDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: UnityUpdateVersionViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().getApplicationComponent() as DisneyApplicationComponent)
            .plus(GamePromptModule(context))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this dialog, so the same one comes back after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(UnityUpdateVersionViewModel::class.java)
        val binding = DialogUpdateUnityBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        // Only true closes the dialog; null and false emissions are ignored.
        viewModel.dismiss.observe(viewLifecycleOwner, Observer { if (it == true) dismiss() })
        return binding.root
    }

    /**
     * This runs for back or an outside touch but not for dismiss calls made in code, so the view
     * model hears only user cancels.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onOutsideDismiss()
    }

    companion object {
        fun newInstance() = UnityUpdateVersionDialog()
    }
}

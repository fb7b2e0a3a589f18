/*
 * Error page view. It injects its presenter through a subcomponent built from the menu item in its
 * arguments, inflates fragment_error, and lets the presenter set the message once the view exists.
 */
package com.evtetec.datg.android.disneynow.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.MenuItem
import javax.inject.Inject

/**
 * Page shown in place of a menu item's page when that page cannot be loaded.
 */
class ErrorFragment : Fragment(), Error.View {

    companion object {
        private const val ARG_MENU_ITEM = "com.evtetec.datg.android.disneynow.error.menuItem"

        fun newInstance(menuItem: MenuItem): ErrorFragment {
            return ErrorFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_MENU_ITEM, menuItem) }
            }
        }
    }

    @Inject
    lateinit var presenter: Error.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be set through newInstance; if it is missing, !! throws during
        // onCreate.
        val menuItem: MenuItem = requireArguments().getParcelable(ARG_MENU_ITEM)!!
        (getApplicationComponent() as DisneyApplicationComponent)
            .plus(ErrorModule(requireContext(), this, menuItem))
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize runs after injection in onCreate and after inflation, so a showErrorMessage
        // call made from it finds the errorMessage view.
        presenter.initialize()
    }

    override fun showErrorMessage(errorMessage: String) {
        // The safe calls make this a no-op when the view has not been created yet or has already
        // been destroyed.
        view?.findViewById<TextView>(R.id.errorMessage)?.text = errorMessage
    }
}

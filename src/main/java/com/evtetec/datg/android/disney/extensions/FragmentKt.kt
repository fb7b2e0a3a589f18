/*
 * Fragment extensions that show the app's standard no-internet, generic-error and external-link
 * dialogs, attach a sheet to a container and report its dismissal, and reach the application's
 * dependency component. The dialog helpers only look up the localized header, message and button
 * texts and pass them, with the caller's action, to showMessageDialog.
 */
package com.evtetec.datg.android.disney.extensions

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.evtetec.datg.android.disney.common.ui.sheet.SheetFragment
import com.evtetec.datg.android.starlord.StarLordApplication
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.common.di.ApplicationComponent
import com.evtetec.datg.groot.Groot
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun Fragment.showNoInternetConnectionErrorMessage(positiveAction: () -> Unit = {}) {
    showMessageDialog(
            getString(R.string.no_internet_connection_error_header),
            getString(R.string.no_internet_connection_error_message),
            getString(R.string.no_internet_connection_error_button),
            positiveAction = positiveAction)
}

/**
 * tag is forwarded as instrumentationCode and defaults to null.
 */
fun Fragment.showGenericErrorMessage(positiveAction: () -> Unit = {},
                                      tag: String? = null) {
    showMessageDialog(
            getString(R.string.generic_error_header),
            getString(R.string.generic_error_message),
            getString(R.string.generic_error_positive_button),
            positiveAction = positiveAction,
            instrumentationCode = tag)
}

/**
 * Unlike the other two helpers, this also passes a negative button label, and the action goes in
 * positionally as the fifth argument.
 */
fun Fragment.showExternalLinkWarningMessage(action : () -> Unit) {
    showMessageDialog(
            getString(R.string.external_site_warning_header),
            getString(R.string.external_site_warning_message),
            getString(R.string.external_site_warning_positive_button),
            getString(R.string.external_site_warning_negative_button),
            action)
}

/**
 * Dismissal events are subscribed on the io scheduler but delivered on the main thread, so
 * dismissAction runs on the UI thread. Errors from the stream are logged under the "Sheet" tag and
 * never reach the caller.
 */
@SuppressLint("CheckResult")
fun Fragment.showSheet(
        containerId: Int,
        title: String? = null,
        @DrawableRes iconResId: Int = 0,
        subtitle: String? = null,
        message: String = "",
        @DrawableRes closeIconResId: Int? = null,
        dismissAction: (isUserInitiated: Boolean) -> Unit = {}) {

    val subscribeOnScheduler = Schedulers.io()
    val observeOnScheduler = AndroidSchedulers.mainThread()

    val sheetFragment: SheetFragment = SheetFragment.newInstance(title, iconResId, subtitle, message, closeIconResId)
    sheetFragment.show(containerId, childFragmentManager)
    sheetFragment.sheetDismissedObservable()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribe(
                    { isUserInitiated -> dismissAction(isUserInitiated) },
                    { throwable -> Groot.error("Sheet", "Error on Sheet dismiss.", throwable) })
}

/**
 * The fragment must be attached, because activity!! throws when it is null, and the cast fails
 * unless the application is a StarLordApplication.
 */
val Fragment.applicationComponent: ApplicationComponent
    get() {
        return (activity!!.application as StarLordApplication).applicationComponent
    }

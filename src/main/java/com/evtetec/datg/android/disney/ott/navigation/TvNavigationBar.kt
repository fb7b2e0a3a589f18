/*
 * Keeps D-pad focus within a TV navigation bar made of a row of buttons in a LinearLayout, with a
 * profile avatar view reached after the last button. Two subjects feed its state: selection
 * emissions set currentSelection and focus emissions set currentFocus, both handled on the main
 * thread. When the bar itself gains focus, focus is sent on to the selected button, or to a button
 * titled "home" if nothing is selected. focusSearch handles left and right moves itself, and
 * passes other directions to the parent.
 */
package com.evtetec.datg.android.disney.ott.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtetec.datg.android.disney.navigation.NavigationBar
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.ott.profile.avatarpicker.AvatarFocusView
import com.evtetec.datg.android.starlord.common.extensions.listOfChildren
import com.evtetec.datg.groot.Groot
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvNavigationBar(context: Context, attrs: AttributeSet?) : NavigationBar(context, attrs) {

    /**
     * Set only from emissions where the button still has focus and never cleared on focus loss, so
     * it holds the last focused button.
     */
    private var currentFocus: NavigationButton? = null
    internal var currentSelection: NavigationButton? = null

    init {
        // Sends focus that lands on the bar container on to a button.
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requestCurrentFocus()
            }
        }
        setupNavigationButtonSubject()
        setupFocusButtonSubject()
        setupNavFocusGuide()
    }

    /**
     * Return index of button if view exists, otherwise -1
     */
    private fun findNavigationButtonIndex(view: View?): Int {
        // Uses a linear scan with `==`. The avatar or any view outside the holder gives -1.
        for (i in 0 until findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).childCount) {
            if (view == findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).getChildAt(i)) {
                return i
            }
        }

        return -1
    }

    private fun setupFocusButtonSubject() {
        focusButtonSubject
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The button emits on both gaining and losing focus, so loss emissions are
                    // skipped to keep the last focused button.
                    if (it.hasFocus()) {
                        currentFocus = it
                    }
                }, {
                    Groot.error(TAG, "Error getting button focus emission", it)
                })
    }

    override fun addButton(button: NavigationButton) {
        // Wires the button to the bar's focus subject before it is added, so its focus changes
        // reach currentFocus.
        button.setFocusButtonPublishSubject(focusButtonSubject)

        // Only the first button added, when the holder is still empty, points its left focus at
        // itself.
        if (findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).childCount == 0) {
            button.nextFocusLeftId = button.id
        }

        super.addButton(button)

        // A button that is already selected when added becomes the selection and takes focus at
        // once.
        if (button.isSelected) {
            currentSelection = button
            button.requestFocus()
        }
    }

    /**
     * Handles proper navigation in NavigationBar
     */
    override fun focusSearch(view: View?, direction: Int): View? {
        when (direction) {
            View.FOCUS_LEFT -> {
                // If left comes from nav icon, go to last menu option
                if (view == findViewById<AvatarFocusView>(R.id.navigationBarProfileImageView)) return findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).getChildAt(findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).childCount - 1)
                // Left can only go to previous element
                val position: Int = findNavigationButtonIndex(view)

                // Return same view if at beginning of navbar
                return when (position) {
                    // At index 0 the same view is returned, so left from the first button stays
                    // put. From index 2, left goes to index 1.
                    0 -> view
                    else -> findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).getChildAt(position - 1)
                }
            }

            View.FOCUS_RIGHT -> {
                // If right while on icon, return the view
                if (view == findViewById<AvatarFocusView>(R.id.navigationBarProfileImageView)) return view
                // Check what index of menu item. Right can only go to next element until the profile icon
                val position: Int = findNavigationButtonIndex(view)

                // Return navigation bar icon if at last element
                return when (position) {
                    // With three buttons, right from index 2 (the last) goes to the avatar. From
                    // index 0 it goes to index 1.
                    findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).childCount - 1 -> findViewById<AvatarFocusView>(R.id.navigationBarProfileImageView)
                    else -> findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).getChildAt(position + 1)
                }
            }

        }

        // Return null if there is no view
        return if (view == null) {
            // Up, down, and moves from a null view end here. A non-null view is passed to the
            // parent's search.
            null
        } else super.focusSearch(view, direction)
    }

    fun requestCurrentFocus() {
        val buttonSelection = currentSelection
        when {
            buttonSelection != null -> buttonSelection.requestFocus()
            else -> {
                findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).listOfChildren.forEach { child ->
                    if (child is TvNavigationButton && (child.menuItem?.title == "home")) {
                        child.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Sets the focusability of the avatar and every button together, so the bar can be taken out
     * of D-pad focus as a whole.
     */
    fun setFocusableState(shouldBeFocusable: Boolean) {
        findViewById<AvatarFocusView>(R.id.navigationBarProfileImageView).isFocusable = shouldBeFocusable
        findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).listOfChildren.forEach { child ->
            child.isFocusable = shouldBeFocusable
        }
    }

    /**
     * Set up focus listener for the nav focus guide so that we can bring focus back
     * to the nav bar if it has no focused button
     */
    private fun setupNavFocusGuide() {
        // Runs on both gain and loss of the guide's focus, because hasFocus is not checked.
        // getChildAt returns null on an empty holder, and the safe call then does nothing.
        findViewById<View>(R.id.navFocusGuide).setOnFocusChangeListener { _, hasFocus ->
            // Set focus to last item if left nav loses focus
            if (findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).focusedChild == null) {
                findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).getChildAt(findViewById<LinearLayout>(R.id.navigationBarButtonHolderLinearLayout).childCount - 1)?.requestFocus()
            }
        }
    }

    private fun setupNavigationButtonSubject() {
        navigationButtonSubject
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    currentSelection = it
                }, {
                    Groot.error(TAG, "Error getting button emission", it)
                })
    }

    fun getCurrentItemFocus(): String {
        // Returns "" when no button has held focus yet or the focused item has no title.
        return currentFocus?.currentFocusedMenuItem?.title ?: ""
    }

    companion object {
        private const val TAG = "TvNavigationBar"
    }

}

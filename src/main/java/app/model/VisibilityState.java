package app.model;

import androidx.databinding.BaseObservable;
import app.binding.BindingPropertyIds;

/**
 * Observable state for visibility bindings.
 * 
 * When a field changes via its setter, the matching binding ID
 * is notified to refresh bindings automatically.
 */
public class VisibilityState extends BaseObservable {
    
    /**
     * Every visibility flag starts true, so views are shown until a setter turns them off.
     */
    private boolean titleVisible = true;
    private boolean subtitleVisible = true;
    private boolean iconVisible = true;
    private boolean actionVisible = true;
    private boolean focusable = true;
    
    /**
     * Starts at 1; no setter or getter for it appears in this class.
     */
    private int displayMode = 1;
    
    // Setters - these notify bindings when values change
    
    /**
     * Sets whether the text field is focusable.
     */
    public final void setFocusable(boolean focusable) {
        // The field is set before notifying so observers that read it during the callback see the
        // new value.
        this.focusable = focusable;
        notifyPropertyChanged(BindingPropertyIds.focusable);
    }
    
    /**
     * Sets whether the title view is visible.
     */
    public final void setTitleVisible(boolean titleVisible) {
        // The notification fires on every call, even when the value is unchanged, so bound views
        // refresh each time.
        this.titleVisible = titleVisible;
        notifyPropertyChanged(BindingPropertyIds.titleVisible);
    }
    
    /**
     * Sets whether the icon is visible.
     */
    public final void setIconVisible(boolean iconVisible) {
        // The field is assigned first so the bound view reads the updated value when notified.
        this.iconVisible = iconVisible;
        notifyPropertyChanged(BindingPropertyIds.iconVisible);
    }
    
    // Getters
    
    /**
     * Returns whether the text field is focusable.
     */
    public final boolean isFocusable() {
        // Starts true, so the text field accepts focus until setFocusable(false) is called.
        return focusable;
    }

}

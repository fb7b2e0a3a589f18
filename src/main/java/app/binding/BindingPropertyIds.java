package app.binding;

/**
 * Data binding property ids of the properties that VisibilityState notifies; zero stands for every
 * property at once.
 */
public class BindingPropertyIds {
  public static final int _all = 0;

  public static final int focusable = 1;

  public static final int iconVisible = 2;

  public static final int titleVisible = 3;
}

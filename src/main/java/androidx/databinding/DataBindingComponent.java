package androidx.databinding;

/**
 * The apps' data binding component: the project's binding adapters are all static, so it carries
 * no instance adapters (the form the data binding compiler generates in that case).
 */
public interface DataBindingComponent {
}

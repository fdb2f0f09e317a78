package androidx.databinding;

/**
 * Supplies instances of the classes that declare instance binding adapters. The app's only
 * binding adapter, MainListItemView.bindThumbImageUrl, is static, so no getter is needed.
 */
public interface DataBindingComponent {
}

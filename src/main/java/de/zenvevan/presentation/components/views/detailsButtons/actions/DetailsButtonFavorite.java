/*
 * Favorite toggle for a FavoriteContent, where the icon's selected state mirrors isFavorite. A tap
 * flips both the model flag and the icon, redraws the view, and then reports the new state to a
 * listener supplied by the caller.
 */
package de.zenvevan.presentation.components.views.detailsButtons.actions;

import de.zenvevan.R;
import de.zenvevan.data.favorite.FavoriteContent;
import de.zenvevan.presentation.components.views.detailsButtons.DetailButtonView;
import de.zenvevan.presentation.components.views.detailsButtons.DetailsButton;
import de.zenvevan.utils.ApplicationProvider;

public class DetailsButtonFavorite extends DetailsButton<FavoriteContent> {

  FavoriteButtonActionListener mFavoriteButtonActionListener;

  public DetailsButtonFavorite(FavoriteContent favoriteContent, FavoriteButtonActionListener listener) {
    super(favoriteContent,
        ApplicationProvider.context().getString(R.string.favorite),
        R.drawable.favorite_icon_details_screen);

    mFavoriteButtonActionListener = listener;
  }

  public boolean isValid() {
    // Whether the button is offered depends only on a resource flag, not on the content itself.
    return !ApplicationProvider.context().getResources().getBoolean(R.bool.disable_favorite_functionality);
  }

  @Override public void onInitialized(DetailButtonView detailButtonView) {
    super.onInitialized(detailButtonView);
    // Runs before the first updateUI, and targetObject must be non-null at this point.
    detailButtonView.getImageView().setSelected(targetObject.isFavorite());
  }

  public void performClickAction(final DetailButtonView detailButtonView) {
    // For example, a non-favorite item gives selected as true, so the item is stored as a favorite
    // and the listener receives true.
    boolean selected = !targetObject.isFavorite();
    detailButtonView.getImageView().setSelected(selected);
    targetObject.setFavorite(selected);
    detailButtonView.updateUI(DetailsButtonFavorite.this);

    mFavoriteButtonActionListener.updateObjectForFavoriteState(selected);
  }

  public interface FavoriteButtonActionListener {
    void updateObjectForFavoriteState(boolean isAddedToFavorites);
  }

}

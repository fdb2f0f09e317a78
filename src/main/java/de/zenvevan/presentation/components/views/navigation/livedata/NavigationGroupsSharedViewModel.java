package de.zenvevan.presentation.components.views.navigation.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import de.zenvevan.data.navigation.Navigation;
import de.zenvevan.data.navigation.NavigationEnabledTypes;
import de.zenvevan.data.navigation.NavigationGroups;
import de.zenvevan.data.navigation.NavigationGroupsExtras;
import de.zenvevan.managers.NavigationsManager;
import de.zenvevan.presentation.BaseNavigationActivity;
import de.zenvevan.presentation.components.model.eventLiveData.Event;
import de.zenvevan.presentation.components.model.eventLiveData.VoidEvent;
import de.zenvevan.presentation.components.views.navigation.NavigationItemsFactory;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItem;
import de.zenvevan.presentation.components.views.navigation.model.NavigationItemType;
import de.zenvevan.services.callbacks.CallbackType;
import de.zenvevan.services.callbacks.ResponseCallback;
import de.zenvevan.services.webservice.response.NavigationsRestResponse;

/**
 * The server menu of the checked hotel, shared by the main navigation and its screens: the app
 * menu (drawer), the home page tiles and the extras. Loading falls back to the stored menu when
 * the server can't be reached; the first menu opens the tab the activity was started on (intent
 * extra TAB_KEY), or the first screen of the menu.
 */
public class NavigationGroupsSharedViewModel extends ViewModel {

    private final SavedStateHandle savedStateHandle;
    private final NavigationsManager navigationsManager = new NavigationsManager();

    private final MutableLiveData<ArrayList<NavigationItem>> navigationsAppMenu = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Navigation>> navigationsHomePage = new MutableLiveData<>();
    private final MutableLiveData<NavigationGroupsExtras> navigationExtras = new MutableLiveData<>();
    private final MutableLiveData<Event<NavigationItemType>> customNavigationTypeAppMenu = new MutableLiveData<>();
    private final MutableLiveData<VoidEvent> customNavigationTypeInvalid = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dataLoading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> dataErrorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> dataLoadedInOfflineMode = new MutableLiveData<>();

    private NavigationGroups currentNavigationGroups = new NavigationGroups();
    private NavigationEnabledTypes currentNavigationEnabledTypes = new NavigationEnabledTypes();
    private boolean initialNavigationDone = false;

    public NavigationGroupsSharedViewModel(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }

    public void startLoading() {
        dataLoading.setValue(new Event<>(true));
        navigationsManager.loadNavigations(new ResponseCallback<NavigationsRestResponse>(CallbackType.NAVIGATIONS) {
            @Override
            public void onSuccess(NavigationsRestResponse response) {
                navigationsManager.invalidateLocalCacheWhenNavigationIsChanged(response.getNavigationEnabledTypes());
                updateNavigations(response);
                dataLoading.setValue(new Event<>(false));
                dataErrorMessage.setValue(new Event<>(""));
            }

            @Override
            public void onError(NavigationsRestResponse response, CustomErrorType customErrorType) {
                loadStoredNavigations(response.getMessage());
            }

            @Override
            public void onFailure(String messageError) {
                loadStoredNavigations(messageError);
            }
        });
    }

    private void loadStoredNavigations(String errorMessage) {
        String message = errorMessage == null ? "" : errorMessage;
        navigationsManager.loadNavigationsFromDBAsync(message, new ResponseCallback<NavigationsRestResponse>(CallbackType.NAVIGATIONS) {
            @Override
            public void onSuccess(NavigationsRestResponse response) {
                updateNavigations(response);
                dataLoading.setValue(new Event<>(false));
                dataLoadedInOfflineMode.setValue(new Event<>(message));
            }

            @Override
            public void onError(NavigationsRestResponse response, CustomErrorType customErrorType) {
                dataLoading.setValue(new Event<>(false));
                dataErrorMessage.setValue(new Event<>(message));
            }
        });
    }

    /**
     * Menus are published only when they changed, so a reload with the same menu leaves the drawer
     * and the home page as they are.
     */
    private void updateNavigations(NavigationsRestResponse response) {
        NavigationGroups navigationGroups = response.getNavigations();
        currentNavigationEnabledTypes = response.getNavigationEnabledTypes();

        boolean appMenuChanged = navigationsAppMenu.getValue() == null
                || !currentNavigationGroups.hasTheSameAppMenu(navigationGroups.getAppMenu());
        boolean homePageChanged = navigationsHomePage.getValue() == null
                || !currentNavigationGroups.hasTheSameHomeMenu(navigationGroups.getHomePage(), navigationGroups.getExtras());
        currentNavigationGroups = navigationGroups;

        if (appMenuChanged) {
            ArrayList<NavigationItem> items = new NavigationItemsFactory().createNavigationItems(navigationGroups.getAppMenu());
            navigationsAppMenu.setValue(items);
            navigateInitially(items);
        }
        if (homePageChanged) {
            navigationsHomePage.setValue(navigationGroups.getHomePage());
            navigationExtras.setValue(navigationGroups.getExtras());
        }
    }

    private void navigateInitially(ArrayList<NavigationItem> items) {
        if (initialNavigationDone) {
            return;
        }
        initialNavigationDone = true;

        String tab = savedStateHandle.get(BaseNavigationActivity.TAB_KEY);
        if (tab != null) {
            NavigationItemType tabType = NavigationItemType.fromTab(tab);
            if (tabType != null && containsType(items, tabType)) {
                customNavigationTypeAppMenu.setValue(new Event<>(tabType));
            } else {
                customNavigationTypeInvalid.setValue(new VoidEvent());
            }
            return;
        }

        for (NavigationItem item : items) {
            if (item.getNavigationItemType() != null && item.appMenuNavigationConfig().getFragmentClass() != null) {
                customNavigationTypeAppMenu.setValue(new Event<>(item.getNavigationItemType()));
                return;
            }
        }
    }

    private static boolean containsType(ArrayList<NavigationItem> items, NavigationItemType type) {
        for (NavigationItem item : items) {
            if (item.getNavigationItemType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the activity comes back from saved state with a view model that never loaded.
     */
    public boolean hasEmptyAppMenuAfterSavedState() {
        ArrayList<NavigationItem> items = navigationsAppMenu.getValue();
        return items == null || items.isEmpty();
    }

    public LiveData<ArrayList<NavigationItem>> getNavigationsAppMenu() {
        return navigationsAppMenu;
    }

    public LiveData<ArrayList<Navigation>> getNavigationsHomePage() {
        return navigationsHomePage;
    }

    public LiveData<NavigationGroupsExtras> getNavigationExtras() {
        return navigationExtras;
    }

    public LiveData<Event<NavigationItemType>> getCustomNavigationTypeAppMenu() {
        return customNavigationTypeAppMenu;
    }

    public LiveData<VoidEvent> getCustomNavigationTypeInvalid() {
        return customNavigationTypeInvalid;
    }

    public LiveData<Event<Boolean>> getDataLoading() {
        return dataLoading;
    }

    public LiveData<Event<String>> getDataErrorMessage() {
        return dataErrorMessage;
    }

    public LiveData<Event<String>> getDataLoadedInOfflineMode() {
        return dataLoadedInOfflineMode;
    }

    public NavigationGroups getCurrentNavigationGroups() {
        return currentNavigationGroups;
    }

    public NavigationEnabledTypes getCurrentNavigationEnabledTypes() {
        return currentNavigationEnabledTypes;
    }

    public ArrayList<Navigation> getCurrentHomePageItems() {
        return currentNavigationGroups.getHomePage();
    }

    public NavigationGroupsExtras getCurrentExtras() {
        return currentNavigationGroups.getExtras();
    }
}

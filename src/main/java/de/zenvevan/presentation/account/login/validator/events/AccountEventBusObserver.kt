package de.zenvevan.presentation.account.login.validator.events

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the validators that follow the account login screen through EventBus. Registered while
 * that screen is open; the screen's EventBusAccountDestroyAllObservers on destroy unregisters it.
 */
open class AccountEventBusObserver {

    fun eventBusRegister() {
        // A validator that starts a second login while still registered keeps its registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventBusAccountDestroyAllObservers) {
        EventBus.getDefault().unregister(this)
    }
}
